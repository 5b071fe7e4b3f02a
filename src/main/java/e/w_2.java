/*
 * Holds a role selector in s and that role's state in t. Each constructor sets both, and the
 * methods that read t cast it to the type their role needs, so each method must be called on an
 * instance built for its role. The roles include turning a Bundle into a JSON breadcrumb line,
 * reading unsigned big-endian values from a ByteBuffer, building a two-level string map, adjusting
 * window insets, forwarding menu callbacks, releasing a one-shot latch and diffing snapshot
 * children into change events. Another role rewrites a type's classifier and nullability from
 * per-position qualifiers: n dispatches on the type's shape, and h walks its arguments and calls n
 * back for each nested argument.
 */
package e;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import ib.g1_2;
import ib.i1_2;
import ib.j1_2;

import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import n0.l1_2;
import n0.s1_2;
import n0.t1;

import org.json.JSONException;
import org.json.JSONObject;

import q3.d4_2;

public final class w_2 implements n0.s_2,
    j.b0_2,
    a3.d_2,
    u3.f_2,
    u3.e_2,
    u3.c_2,
    c5.f_2,
    n5.b_2,
    o5.a_2,
    i6.b_2,
    lc.j_2 {
  /**
   * Role selector set by every constructor; j branches on it, taking the inset-adjusting path for
   * 0 and the coordinator path for any other value.
   */
  public int s;
  /**
   * Role state whose runtime type depends on the constructor, such as a HashMap, ByteBuffer,
   * CountDownLatch or listener; it stays null for constructors that never assign it.
   */
  public Object t;

  /**
   * Nests every bundle entry under "parameters" beside "name", so name "ev" with key "x" mapped to
   * 1 serializes to an object such as {"name":"ev","parameters":{"x":1}}; JSONObject.put throws
   * JSONException on values it rejects, such as non-finite doubles.
   */
  public static String s(Bundle bundle, String name) throws JSONException {
    JSONObject object = new JSONObject();
    JSONObject parameters = new JSONObject();
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      parameters.put(key, value);
    }
    object.put("name", name);
    object.put("parameters", parameters);
    return object.toString();
  }

  /**
   * Kind 18 gets a HashMap (the layout u and v expect), 21 gets null, 24 gets a HashSet and every
   * other kind an ArrayDeque.
   */
  public w_2(int kind) {
    this.s = kind;
    switch (kind) {
      case 18:
        t = new HashMap<>();
        break;
      case 21:
        t = null;
        break;
      case 24:
        s = 24;
        t = new HashSet();
        break;
      default:
        t = new ArrayDeque();
        break;
    }
  }

  public w_2(int arg, Object payload) {
    s = arg;
    this.t = payload;
  }

  /**
   * getClass() forces a NullPointerException on a null behavior before any field is written; the
   * two fractions are clamped into [0, 1], which leaves 0.1 and 0.6 unchanged.
   */
  public w_2(SwipeDismissBehavior swipeBehavior) {
    s = 15;
    swipeBehavior.getClass();
    swipeBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
    swipeBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
    swipeBehavior.d = 0;
  }

  /**
   * The role marker is 23 and the state starts as the shared ea.b_2.a value rather than anything
   * derived from o.
   */
  public w_2(Object o) {
    ea.b_2 defaultValue = ea.b_2.a;
    s = 23;
    t = defaultValue;
  }

  public w_2(a6.b_2 b) {
    s = 16;
  }

  @Override
  public final a5.f_2 a(a5.f_2 previous) {
    a5.d_2 config = (a5.d_2) t;
    int i = c5.a_2.p;

    if (!(previous == null || previous.b())) {
      throw new a5.a_2(-1);
    }

    return a5.f_2.a(previous == null ? 1 : previous.a + 1, 1, 0, 0, 0, config.b, new ArrayList());
  }

  /**
   * Big-endian order makes multi-byte reads take the most significant byte first, so r sees bytes
   * 00 00 01 00 as 256.
   */
  public w_2(ByteBuffer buffer) {
    s = 6;
    t = buffer;
    buffer.order(ByteOrder.BIG_ENDIAN);
  }

  /**
   * Masking with 0xFFFFFFFF keeps the four bytes unsigned: bytes FF FF FF FE read as int -2 and
   * come back as 4294967294.
   */
  public final long r() {
    return ((ByteBuffer) t).getInt() & 0xFFFFFFFFl;
  }

  /**
   * Skips forward without reading; Buffer.position throws IllegalArgumentException if the new
   * position passes the limit or is negative.
   */
  public final void t(int bytes) {
    ((Buffer) (ByteBuffer) t).position(((ByteBuffer) t).position() + bytes);
  }

  public w_2(Uri uri, ClipDescription desc, Uri link) {
    s = 5;
    // API level 25 or later gets p0.f_2, older levels get c_2 with the extra arguments 6 and 0.
    t = (Build.VERSION.SDK_INT >= 25) ? new p0.f_2(uri, desc, link) : new c_2(uri, desc, link, 6, 0);
  }

  public w_2(ClipData clip, int flags) {
    s = 4;
    // API level 31 or later gets n0.d_2, older levels n0.f_2, both built from the same clip and
    // flags.
    t = (Build.VERSION.SDK_INT >= 31) ? new n0.d_2(clip, flags) : new n0.f_2(clip, flags);
  }

  public w_2(int kind, int ignored) {
    s = kind;
  }

  /**
   * Needs t to be a Map of maps; the inner map for outerKey is created on first use, and a
   * repeated innerKey under the same outerKey overwrites its value.
   */
  public final void u(String innerKey, String outerKey, String value) {
    if (!((Map) t).containsKey(outerKey)) {
      ((Map) t).put(outerKey, new HashMap<>());
    }
    ((Map) ((Map) t).get(outerKey)).put(innerKey, value);
  }

  /**
   * Copies each inner map before wrapping it read-only, so later calls to u do not show through
   * the returned a5.r_2.
   */
  public final a5.r_2 v() {
    Map<String, Map<String, String>> copy = new HashMap<>();
    for (Map.Entry<String, Map<String, String>> entry : ((Map<String, Map<String, String>>) t).entrySet()) {
      copy.put(entry.getKey(), Collections.unmodifiableMap(new HashMap<>(entry.getValue())));
    }
    return new a5.r_2(Collections.unmodifiableMap(copy));
  }

  /**
   * Rewrites one simple type: mode 1 treats it as a lower bound, 2 as an upper bound and 3 as a
   * standalone type. The result carries the new type or null, the number of qualifier positions
   * this type and its nested arguments used from depthDelta onward, and a tag flag.
   */
  public final l0.a_2 h(ib.d0_2 argument, i1.p_2 context, int depthDelta, int mode, boolean hasPlaceholderArguments, boolean visitedTypes) {
    j2.a_2.q(mode, "<this>");
    // Type arguments are not visited when both flags are set
    boolean skipArguments = visitedTypes && hasPlaceholderArguments;
    // A standalone type with no arguments has nothing to rewrite, but it still uses one position.
    if (mode == 3 && argument.K0().isEmpty()) {
      return new l0.a_2(null, 1, false);
    }
    t9.h_2 classifier = argument.M0().p();
    if (classifier == null) {
      return new l0.a_2(null, 1, false);
    }
    ja.c_2 typeQualifiers = (ja.c_2) context.l(depthDelta);
    u9.j_2 nullabilityAnnotations = ja.s_2.a;
    j2.a_2.q(mode, "<this>");
    t9.h_2 enhancedClassifier = null;
    // Mode 3 never swaps the classifier; a read-only qualifier with mode 1 maps a mutable
    // collection to its read-only counterpart, and a mutable qualifier with mode 2 maps the other
    // way.
    if (mode != 3 && (classifier instanceof t9.f_2)) {
      t9.f_2 f = (t9.f_2) classifier;
      if (typeQualifiers.b == ja.d_2.READ_ONLY && mode == 1) {
        String str = s9.d_2.a;
        if (s9.d_2.j.containsKey(ua.g_2.g(f))) {
          ra.c_2 counterpartClassId = (ra.c_2) s9.d_2.j.get(ua.g_2.g(f));
          if (counterpartClassId == null) {
            throw new IllegalArgumentException("Given class " + f + " is not a mutable collection");
          }
          enhancedClassifier = ya.d_2.e(f).i(counterpartClassId);
        }
      } else if (typeQualifiers.b == ja.d_2.MUTABLE && mode == 2) {
        String str = s9.d_2.a;
        if (s9.d_2.k.containsKey(ua.g_2.g(f))) {
          enhancedClassifier = s9.e_2.a(f);
        }
      }
    }
    j2.a_2.q(mode, "<this>");
    Boolean enhancedNullability = null;
    // Qualifier case 1 yields TRUE and case 2 FALSE, and either replaces argument.N0() when the
    // type is rebuilt; a null qualifier or any other case leaves it null.
    if (mode != 3) {
      ja.f_2 qualifier = typeQualifiers.a;
      int switchIndex;
      if (qualifier == null) {
        switchIndex = -1;
      } else {
        switchIndex = ja.r_2.$SwitchMap$ja$f_2[qualifier.ordinal()];
      }
      if (switchIndex == 1) {
        enhancedNullability = Boolean.TRUE;
      } else if (switchIndex == 2) {
        enhancedNullability = Boolean.FALSE;
      }
    }
    ib.v0_2 typeConstructor = null;
    if (enhancedClassifier != null) {
      typeConstructor = enhancedClassifier.g();
    }
    if (typeConstructor == null) {
      typeConstructor = argument.M0();
    }
    v8.m_2.p(typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor");
    // The type itself takes position depthDelta, so arguments start one later and each advances i
    // by the count it reports; A<B, C> with plain B and C goes d+1, d+2, d+3, giving 3 positions.
    int i = depthDelta + 1;
    Iterable arguments = argument.K0();
    Iterable parameters = typeConstructor.r();
    v8.m_2.p(parameters, "typeConstructor.parameters");
    Iterator iterator = arguments.iterator();
    Iterator iterator1 = parameters.iterator();
    ArrayList arg = new ArrayList(Math.min(w8.n_2.Q0(arguments, 10), w8.n_2.Q0(parameters, 10)));
    // Arguments and parameters are paired in order, and the walk stops at the shorter of the two
    // lists.
    while (iterator.hasNext() && iterator1.hasNext()) {
      ib.y0_2 typeArgument = (ib.y0_2) iterator.next();
      t9.x0_2 parameter = (t9.x0_2) iterator1.next();
      k_2 pair;
      // Skipped arguments, and d() arguments without FORCE_FLEXIBILITY, use one position and
      // change nothing; a d() argument with FORCE_FLEXIBILITY becomes a flexible type between two
      // forms of its unwrapped type, built with T0_2(false) and T0_2(true).
      if (skipArguments) {
        pair = new k_2(0, (Object) null);
      } else if (!typeArgument.d()) {
        pair = n(typeArgument.b().P0(), context, i, visitedTypes);
      } else if (((ja.c_2) context.l(i)).a == ja.f_2.FORCE_FLEXIBILITY) {
        i1_2 unwrapped = typeArgument.b().P0();
        pair = new k_2(1, ib.d_2.f(ib.c_2.k(unwrapped).T0_2(false), ib.c_2.y(unwrapped).T0_2(true)));
      } else {
        pair = new k_2(1, (Object) null);
      }
      i += pair.s;
      ib.y_2 enhancedType = (ib.y_2) pair.t;
      ib.i0_2 projection;
      // A null projection keeps the original argument later; when only the classifier changed, an
      // unchanged argument is rebuilt against the new parameter, and a d() argument becomes
      // g1_2.k(parameter).
      if (enhancedType == null) {
        if (enhancedClassifier == null || typeArgument.d()) {
          projection = enhancedClassifier != null ? g1_2.k(parameter) : null;
        } else {
          enhancedType = typeArgument.b();
          v8.m_2.p(enhancedType, "arg.type");
          j1_2 projectionKind = typeArgument.c();
          v8.m_2.p(projectionKind, "arg.projectionKind");
          projection = a5.t_2.k(enhancedType, projectionKind, parameter);
        }
      } else {
        j1_2 projectionKind = typeArgument.c();
        v8.m_2.p(projectionKind, "arg.projectionKind");
        projection = a5.t_2.k(enhancedType, projectionKind, parameter);
      }
      arg.add(projection);
    }

    int substitutedTypeCount = i - depthDelta;

    // When nothing changed, the result type is null but the position count is still returned, so
    // the caller keeps advancing through the qualifiers correctly.
    if (enhancedClassifier == null && enhancedNullability == null) {
      Iterator iterator2 = arg.iterator();
      boolean hasNoNonNullArguments = true;

      while (iterator2.hasNext()) {
        if (iterator2.next() != null) {
          hasNoNonNullArguments = false;
          break;
        }
      }

      if (hasNoNonNullArguments) {
        return new l0.a_2(null, substitutedTypeCount, false);
      }
    }

    // Holds the type's own annotations plus mutability or nullability annotations only for the
    // parts that changed; a single set is used as is, and several are combined into a u9.j_2.
    u9.i_2[] annotationSets = new u9.i_2[3];
    annotationSets[0] = argument.k();
    u9.j_2 mutabilityAnnotations = ja.s_2.b;
    annotationSets[1] = (enhancedClassifier == null) ? null : mutabilityAnnotations;
    annotationSets[2] = (enhancedNullability == null) ? null : nullabilityAnnotations;

    ArrayList nonNullAnnotationSets = w8.m_2.V(annotationSets);
    u9.i_2 mergedAnnotations;
    int annotationCount = nonNullAnnotationSets.size();

    if (annotationCount == 0) {
      throw new IllegalStateException("At least one Annotations object expected".toString());
    } else {
      if (annotationCount != 1) {
        mergedAnnotations = new u9.j_2(1, w8.q_2.A1(nonNullAnnotationSets));
      } else {
        mergedAnnotations = (u9.i_2) w8.q_2.t1(nonNullAnnotationSets);
      }
    }

    ib.q0_2 mergedAttributes = ib.c_2.w(mergedAnnotations);
    Iterable originalArgs = argument.K0();
    Iterator substitutedArgIt = arg.iterator();
    Iterator originalArgIt = originalArgs.iterator();
    ArrayList typeArguments = new ArrayList(Math.min(w8.n_2.Q0(arg, 10), w8.n_2.Q0(originalArgs, 10)));

    // Substituted arguments replace the original ones where present
    while (substitutedArgIt.hasNext() && originalArgIt.hasNext()) {
      ib.y0_2 substituted = (ib.y0_2) substitutedArgIt.next();
      ib.y0_2 originalArg = (ib.y0_2) originalArgIt.next();

      typeArguments.add(substituted != null ? substituted : originalArg);
    }

    ib.d0_2 resultType = ib.d_2.m(
        mergedAttributes,
        typeConstructor,
        typeArguments,
        (enhancedNullability != null)
            ? enhancedNullability.booleanValue()
            : argument.N0()
    );

    // The c qualifier wraps the rebuilt type in ja.e_2.
    if (typeQualifiers.c) {
      ea.c_2 types = (ea.c_2) t;
      resultType = new ja.e_2(resultType);
    }

    // The tag is set only when nullability was changed and the d qualifier is on; n then passes
    // the result through ib.c_2.A.
    boolean shouldTag = (enhancedNullability != null && typeQualifiers.d);
    return new l0.a_2(resultType, substitutedTypeCount, shouldTag);
  }

  /**
   * Types for which ib.c_2.i is true use one position and are left unchanged. Flexible types
   * rewrite both bounds at the same start position and report the lower bound's count, while
   * simple types go through h in mode 3.
   */
  public final k_2 n(i1_2 argument, i1.p_2 context, int depthDelta, boolean visitedTypes) {
    if (!ib.c_2.i(argument)) {
      i1_2 r = null;
      if (argument instanceof ib.s_2) {
        boolean flexible = argument instanceof ib.c0_2;
        ib.s_2 flexibleType = (ib.s_2) argument;
        l0.a_2 lower = h(flexibleType.t, context, depthDelta, 1, flexible, visitedTypes);
        l0.a_2 upper = h(flexibleType.u, context, depthDelta, 2, flexible, visitedTypes);

        ib.d0_2 lowerType = (ib.d0_2) lower.c;
        ib.d0_2 upperType = (ib.d0_2) upper.c;

        // If neither bound changed, r stays null and the caller keeps the original type.
        if (lowerType != null || upperType != null) {
          if (!lower.b && !upper.b) {
            ib.d0_2 upperBound = flexibleType.u;
            ib.d0_2 lowerBound = flexibleType.t;
            i1_2 flexibleResult;

            // Without tags, a missing new bound falls back to the original bound, and the pair is
            // rebuilt as ga.f_2 when the type is a c0_2 and through ib.d_2.f otherwise.
            if (flexible) {
              if (lowerType == null) lowerType = lowerBound;
              ib.d0_2 upper2 = upperType != null ? upperType : upperBound;
              flexibleResult = new ga.f_2(lowerType, upper2);
            } else {
              if (lowerType == null) lowerType = lowerBound;
              ib.d0_2 upper2 = (upperType != null) ? upperType : upperBound;
              flexibleResult = ib.d_2.f(lowerType, upper2);
            }

            r = flexibleResult;
          } else {
            ib.d0_2 processedUpper = upperType;
            i1_2 processed;

            // With a tag and a new upper bound, a missing lower bound reuses the upper one, giving
            // a pair with equal bounds.
            if (processedUpper != null) {
              if (lowerType == null) lowerType = upperType;
              processed = ib.d_2.f(lowerType, processedUpper);
            } else {
              // At least one bound was enhanced, so the lower one is set here
              v8.m_2.n(lowerType);
              processed = lowerType;
            }

            r = ib.c_2.A(argument, processed);
          }
        }

        return new k_2(lower.a, r);
      } else if (argument instanceof ib.d0_2) {
        l0.a_2 substituted = h((ib.d0_2) argument, context, depthDelta, 3, false, visitedTypes);

        i1_2 updatedArg = substituted.b
            ? ib.c_2.A(argument, (ib.d0_2) substituted.c)
            : (ib.d0_2) substituted.c;

        return new k_2(substituted.a, updatedArg);
      } else {
        throw new androidx.fragment.app.v_2();
      }
    }

    return new k_2(1, (Object) null);
  }

  /**
   * ec.l_2.r runs on the listener before it is stored as the state.
   */
  public w_2(d4_2 listener) {
    s = 11;
    ec.l_2.r(listener);
    t = listener;
  }

  @Override
  public final boolean o() {
    return false;
  }

  @Override
  public final Type p() {
    return (Type) t;
  }

  @Override
  public final void i(p5.k_2 receiver) {
    t = receiver;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  @Override
  public final void c(Bundle params, String event) {
    p5.k_2 breadcrumbReceiver = (p5.k_2) t;

    if (breadcrumbReceiver != null) {
      try {
        String json = "$A$:" + s(params, event);
        p5.m_2 tracker = breadcrumbReceiver.a;

        long currentTimeMillis = System.currentTimeMillis();
        long baseTime = tracker.d;

        p5.j_2 recorder = tracker.g;

        p5.h_2 after = new p5.h_2(recorder, currentTimeMillis - baseTime, json);

        recorder.d.b0(after);

      } catch (JSONException e1) {
        Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
      }
    }
  }

  public w_2(HashSet payload) {
    s = 24;
    this.t = payload;
  }

  @Override
  public final java.lang.Object q(lc.d0_2 channel) {
    lc.n_2 flowChannel = new lc.n_2(channel);
    channel.s(new lc.m_2(this, 0, flowChannel));
    return flowChannel;
  }

  @Override
  public final t1 j(View view, t1 upstream) {
    switch (s) {
      case 0 -> {
        int currentTopInset = upstream.d();
        int newTopInset = ((k0_2) t).J(upstream, null);

        if (currentTopInset != newTopInset) {
          int leftInset = upstream.b();
          int rightInset = upstream.c();
          int bottomInset = upstream.a();

          c7.c_2 builder = new c7.c_2(upstream);
          f0.c_2 adjustedInset = f0.c_2.a(leftInset, newTopInset, rightInset, bottomInset);

          ((l1_2) builder.t).d(adjustedInset);

          upstream = ((l1_2) builder.t).b();
        }

        WeakHashMap viewMap = n0.u0_2.a;
        WindowInsets platformInsets = upstream.f();

        if (platformInsets != null) {
          WindowInsets dispatched = n0.g0_2.b(view, platformInsets);
          if (!dispatched.equals(platformInsets)) {
            upstream = t1.g(dispatched, view);
          }
        }
        return upstream;
      }

      // Other roles treat t as a CoordinatorLayout and do nothing unless the insets differ from
      // the stored F; G records whether the top inset is positive.
      default -> {
        CoordinatorLayout coordinator = (CoordinatorLayout) t;
        if (!m0.b_2.a(coordinator.F, upstream)) {
          coordinator.F = upstream;
          int topInset = upstream.d();

          // Check if the top inset is greater than zero
          boolean hasTopInset = topInset > 0;
          coordinator.G = hasTopInset;

          // Do not draw our content if we have a top inset and no background
          coordinator.setWillNotDraw(!hasTopInset && coordinator.getBackground() == null);

          s1_2 windowInsets = upstream.a;

          if (!windowInsets.k()) {
            int childCount = coordinator.getChildCount();
            for (int i = 0; i < childCount; ++i) {
              View child = coordinator.getChildAt(i);

              WeakHashMap foundationMap = n0.u0_2.a;
              if (n0.c0_2.b(child)) {
                z.d_2 lp = (z.d_2) child.getLayoutParams();

                if (lp.a != null && windowInsets.k()) {
                  break;
                }
              }
            }
          }

          // A new layout pass runs after any inset change so children can re-measure against the
          // new insets.
          coordinator.requestLayout();
        }
        return upstream;
      }
    }
  }

  @Override
  public final boolean k(j.o_2 item) {
    k.n_2 menuPresenter = ((k.n_2) t);

    if (item == menuPresenter.u) {
      return false;
    }

    menuPresenter.Q = ((j.i0_2) item).A.a;

    // Notify callback if present
    j.b0_2 callback = menuPresenter.w;
    return (callback != null) ? callback.k(item) : false;
  }

  @Override
  public final void e(j.o_2 item, boolean visible) {
    if (item instanceof j.i0_2) {
      item.k().c(false);
    }

    j.b0_2 callback = ((k.n_2) t).w;
    if (callback != null) {
      callback.e(item, visible);
    }
  }

  @Override
  public final void f(Exception e) {
    ((java.util.concurrent.CountDownLatch) t).countDown();
  }

  @Override
  public final w_2 m() {
    return this;
  }

  /**
   * Role 12 starts with a one-count latch, which f, b and d release.
   */
  public w_2() {
    s = 12;
    t = new java.util.concurrent.CountDownLatch(1);
  }

  @Override
  public final void g(x2.b_2 taskResult) {
    if (taskResult.t == 0) {
      a3.e_2 holder = (a3.e_2) t;
      holder.b(null, holder.o());
    } else {
      a3.c_2 handler = ((a3.e_2) t).p;
      if (handler != null) {
        handler.d(taskResult);
      }
    }
  }

  @Override
  public final void b() {
    ((java.util.concurrent.CountDownLatch) t).countDown();
  }

  @Override
  public final void d(Object obj) {
    ((java.util.concurrent.CountDownLatch) t).countDown();
  }

  @Override
  public final k6.m_2 y(k6.m_2 value, k6.s_2 node) {
    if (value.s.isEmpty()) {
      return value;
    } else {
      k6.s_2 updatedNode = value.s.C(node);
      return new k6.m_2(updatedNode, value.u, value.t);
    }
  }

  @Override
  public final k6.l_2 l() {
    return (k6.l_2) t;
  }

  @Override
  public final k6.m_2 x(k6.m_2 snap, k6.c_2 path, k6.s_2 newChildNode, c6.f_2 writerNode, i6.a_2 childSource, j0_2 optChangeAccumulator) {
    k6.l_2 config = (k6.l_2) t;
    f6.k_2.b("The index must match the filter", snap.u == config);

    k6.s_2 oldRoot = snap.s;
    k6.s_2 oldChildNode = oldRoot.B(path);
    // Comparison uses the F(writerNode) forms of the old and new children, so children that differ
    // only in ways F removes count as unchanged when their emptiness also matches.
    k6.s_2 oldChildToHash = oldChildNode.F(writerNode);
    k6.s_2 newChildToHash = newChildNode.F(writerNode);

    // No change if same hash and same emptiness state
    if (oldChildToHash.equals(newChildToHash) && (oldChildNode.isEmpty() == newChildNode.isEmpty()))
      return snap;

    if (optChangeAccumulator != null) {
      if (newChildNode.isEmpty()) {
        // Remove path
        if (oldRoot.m(path)) {
          k6.m_2 a = new k6.m_2(oldChildNode, k6.t_2.a);
          h6.c_2 change = new h6.c_2(1, a, path, null);
          optChangeAccumulator.w(change);
        } else {
          f6.k_2.b("A child remove without an old child only makes sense on a leaf node", oldRoot.x());
        }
      } else if (oldChildNode.isEmpty()) {
        // Child add
        k6.m_2 a = new k6.m_2(newChildNode, k6.t_2.a);
        h6.c_2 change = new h6.c_2(2, a, path, null);
        optChangeAccumulator.w(change);
      } else {
        // Child change
        k6.m_2 a = new k6.m_2(newChildNode, k6.t_2.a);
        k6.m_2 b = new k6.m_2(oldChildNode, k6.t_2.a);
        h6.c_2 change = new h6.c_2(4, a, path, b);
        optChangeAccumulator.w(change);
      }
    }

    // When the old root is x() and the new child is empty there is nothing to remove, so the
    // snapshot is returned as is; every other case writes the child at path.
    if (!oldRoot.x() || !newChildNode.isEmpty()) {
      return snap.c(path, newChildNode);
    } else {
      return snap;
    }
  }

  @Override
  public final k6.m_2 w(k6.m_2 oldOptimizedSnap, k6.m_2 newSnap, j0_2 optChangeAccumulator) {
    k6.l_2 config = (k6.l_2) t;
    f6.k_2.b("Can't use IndexedNode that doesn't have filter's index", newSnap.u == config);

    if (optChangeAccumulator != null) {
      k6.s_2 oldChildrenNode = oldOptimizedSnap.s;

      // Report all children that exist in the old snapshot but not in the new one as removed
      for (k6.q_2 oldChild : (Iterable<k6.q_2>) oldChildrenNode) {
        if (!newSnap.s.m(oldChild.a)) {
          k6.m_2 a = new k6.m_2(oldChild.b, k6.t_2.a);
          h6.c_2 event = new h6.c_2(1, a, oldChild.a, null);
          optChangeAccumulator.w(event);
        }
      }

      if (!newSnap.s.x()) {
        // Iterate over all new children
        for (k6.q_2 newChild : (Iterable<k6.q_2>) newSnap.s) {
          k6.c_2 name = newChild.a;
          k6.s_2 oldChildStub = oldOptimizedSnap.s;

          if (oldChildStub.m(name)) {
            k6.s_2 oldChild = oldChildStub.B(name);
            if (!oldChild.equals(newChild.b)) {
              k6.m_2 a = new k6.m_2(newChild.b, k6.t_2.a);
              k6.m_2 b = new k6.m_2(oldChild, k6.t_2.a);
              h6.c_2 event = new h6.c_2(4, a, name, b);
              optChangeAccumulator.w(event);
            }
          } else {
            k6.m_2 a = new k6.m_2(newChild.b, k6.t_2.a);
            h6.c_2 event = new h6.c_2(2, a, name, null);
            optChangeAccumulator.w(event);
          }
        }
      }
    }

    return newSnap;
  }
}
