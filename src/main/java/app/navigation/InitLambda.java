/*
 * Producer that runs one action on its owner and returns the unit value o_2.a. Index 0 calls
 * reload, and any other index calls m() on the object that n0_2.f returns for the host. Both outer
 * branches run the same inner switch, so the index alone decides the action.
 */
package app.navigation;

import f9.Producer;

import g9.k_2;

import t4.n0_2;

import v8.o_2;

public final class InitLambda extends k_2 implements Producer {
    public final int index;
    public final HostContainer owner;

    @Override
    public final Object invoke() {
        // Every path returns this same unit value, whichever action ran.
        o_2 unit = o_2.a;
        HostFragment hostFragment = owner;
        switch (index) {
            case 0:
                switch (index) {
                    case 0:
                        hostFragment.reload();
                        break;
                    default:
                        n0_2.f(hostFragment).m();
                }
                return unit;
            default:
                switch (index) {
                    case 0:
                        hostFragment.reload();
                        break;
                    default:
                        n0_2.f(hostFragment).m();
                }
                return unit;
        }
    }

    public InitLambda(HostContainer hostContainer, int i) {
        super(0);
        this.index = i;
        this.owner = hostContainer;
    }
}
