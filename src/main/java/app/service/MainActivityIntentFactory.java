/*
 * Packs three zero-argument lambdas into one class, selected by kind: kind 0 builds an Intent from
 * the TesterService target to MainActivity, kind 1 invokes a Function0 target and casts its result
 * to ViewModelStoreOwner, and any other kind returns the ViewModelStore of a lazily provided
 * owner.
 */
package app.service;

import android.content.Intent;

import androidx.lifecycle.ViewModelStoreOwner;

import com.valtavex.roy.midelin.presenter.view.MainActivity;
import com.valtavex.roy.tester.presentation.service.TesterService;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Shared lambda; kind selects the value produced by invoke().
public final class MainActivityIntentFactory extends Lambda implements Function0 {
  public MainActivityIntentFactory(int kind, Object target) {
      // Arity 0, matching Function0.
      super(0);
      this.kind = kind;
      this.target = target;
  }

  public final int kind;
  public final Object target;

  @Override
  public final Object invoke() {
      switch (kind) {
          case 0:
              return ((Object) (new Intent((TesterService) target, MainActivity.class).addFlags(0x20000000)));
          case 1:
            return ((Object) (ViewModelStoreOwner) ((Function0) target).invoke());
          default:
              // getValue initializes the lazy owner on first use.
              return ((Object) (((ViewModelStoreOwner) ((Lazy) target).getValue()).getViewModelStore()));
      }
  }
}
