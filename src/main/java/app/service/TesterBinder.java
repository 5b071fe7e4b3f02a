/*
 * Binder that hands the bound TesterService instance to clients through its service field.
 */
package app.service;

import android.os.Binder;

import com.valtavex.roy.tester.presentation.service.TesterService;

public final class TesterBinder extends Binder {

    public TesterBinder(TesterService service) {
        this.service = service;
    }

    public final TesterService service;
}
