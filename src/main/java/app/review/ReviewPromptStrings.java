/*
 * Picks the dialog texts from type: 1 gives the apology and feedback set, and any other value
 * gives the thank-you and store-review set. enabled is true in both branches.
 */
package app.review;

public final class ReviewPromptStrings {
    /**
     * Static and not set by the constructor, so it is shared by all instances.
     */
    public static String rateString;
    public String title;
    public String message;
    public String positiveLabel;
    public String negativeLabel;
    public final boolean enabled;
    public final int type;

    public ReviewPromptStrings(int type) {
        this.type = type;
        // Only the exact value 1 chooses this set; for example, 0, 2 and -1 all fall to the else
        // branch.
        if(type == 1) {
            title = "We're Really Sorry";
            message = "Could you tell us what problem you faced. This will help us improve.";
            positiveLabel = "Submit";
            negativeLabel = "No Thanks!";
            enabled = true;
        }else {
            title = "Thank you!";
            message = "Would you like to post your review on app store. This will help and motivate us a lot.";
            positiveLabel = "Sure";
            negativeLabel = "No Thanks!";
            enabled = true;
        }
    }
}
