/*
 * Implements one no-argument callback whose body is chosen by the integer kind fixed at
 * construction, with target and extra as the two captured inputs that each body casts to its own
 * types. c() switches on kind. Kinds 8 and 11 go to computeDefaultType. Kinds 4, 15, 17, 18 and
 * 19, and every unlisted value, go to computeMembers. Both helpers switch on the same kind again.
 * The remaining kinds compute inline a datastore file, view-model extras or factory, a single
 * resolved function, an annotation string, or descriptors built from resolver components.
 */
package app.context.action;

import a7.u_2;

import android.content.Context;

import androidx.fragment.app.v_2;
import androidx.lifecycle.a2_2;
import androidx.lifecycle.e2_2;

import ba.c0_2;
import ba.t_2;

import app.util.j0_2;

import ea.h_2;

import eb.r_2;

import fa.p_2;

import g9.f_2;
import g9.k_2;

import gb.j_2;

import i1.a0_2;

import ib.d0_2;
import ib.i1_2;
import ib.i_2;
import ib.y0_2;
import ib.y_2;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.lazy.MultiLambda;

import k.h4_2;

import ka.x_2;

import l9.m_2;

import ma.q0_2;

import n3.d_2;

import n9.e0_2;
import n9.k1_2;
import n9.l1_2;
import n9.m1_2;
import n9.v1_2;

import r5.b1_2;

import s9.g_2;
import s9.q_2;

import t4.u1_2;

import t9.o_2;
import t9.w0;
import t9.x0_2;
import t9.z_2;

import app.context.action.c_2;

import v8.e_2;

import w8.n_2;
import w8.s_2;

import w9.a1_2;

import z9.b0_2;
import z9.f0_2;
import z9.g0_2;
import z9.h0_2;
import z9.l_2;

/**
 * Several lambda bodies merged into one class; {@code kind} selects which body runs.
 */
public final class DispatchLambda extends k_2 implements f9.a_2 {

	/**
	 * First captured input. Every branch casts it to the type that branch expects, so pairing a
	 * kind with the wrong target fails with ClassCastException only when c() runs, not at
	 * construction.
	 */
	public final Object target;
	/**
	 * Second captured input, cast per kind like target. For kind 4 it may be null, which stops
	 * per-argument Java type suppliers from being built.
	 */
	public final Object extra;
	/**
	 * Selects the branch in c(), computeDefaultType and computeMembers. Values 10, above 20 and
	 * negative all fall through to computeMembers' default branch.
	 */
	public final int kind;

	/**
	 * The argument order (target, kind, extra) differs from the field order, so callers must pass
	 * the selector second.
	 */
	public DispatchLambda(Object target, int kind, Object extra) {
		super(0);
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	/**
	 * Cases 7, 14 and 20 break out and return the local result. Every other case returns from
	 * inside the switch.
	 */
	@Override
	public final Object c() {
		Object result = null;
		int kind = this.kind;
		// Stays null unless kind 1 or 2 finds that the store owner held by extra implements
		// androidx.lifecycle.s_2.
		androidx.lifecycle.s_2 owner = null;
		Object target = this.target, extra = this.extra;
		String message;
		switch (kind) {
			case 0: {
				// Resolves the file under the files directory of the application context, not of
				// the passed context itself, with a relative path derived from "datastore/" and
				// field a of extra.
				Context context = (Context) target;
				v8.m_2.p(context, "applicationContext");
				String fileName = ((c_2) extra).a;
				v8.m_2.q(fileName, "fileName");
				File filesDir = context.getApplicationContext().getFilesDir();
				String relativePath = v8.m_2.h0("datastore/", fileName);
				return new File(filesDir, relativePath);
			}

			// The producer in target takes priority. Only when it is null, or returns null, are
			// extras taken from the store owner: its g() if it is an s_2, otherwise the fixed
			// f1.a_2.b.
			case 1: {
				f9.a_2 extrasProducer = (f9.a_2) target;
				f1.b_2 extras;
				if (extrasProducer != null) {
					extras = (f1.b_2) extrasProducer.c();
					if (extras != null) {
						return extras;
					}
				}
				e2_2 storeOwner = (e2_2) ((e_2) extra).getValue();
				if (storeOwner instanceof androidx.lifecycle.s_2) {
					owner = (androidx.lifecycle.s_2) storeOwner;
				}
				if (owner != null) {
					extras = owner.g();
				} else {
					extras = f1.a_2.b;
				}
				return extras;
			}

			case 2: {
				// Mirrors kind 1 for the factory. A non-null f() from an s_2 owner wins; otherwise
				// target's own f() is used.
				e2_2 storeOwner = (e2_2) ((e_2) extra).getValue();
				if (storeOwner instanceof androidx.lifecycle.s_2) {
					owner = (androidx.lifecycle.s_2) storeOwner;
				}
				a2_2 factory;
				if (owner != null) {
					factory = owner.f();
					if (factory != null) {
						return factory;
					}
				}
				factory = ((androidx.fragment.app.z_2) target).f();
				v8.m_2.p(factory, "defaultViewModelProviderFactory");
				return factory;
			}

			case 3: {
				// Finds the one member of function.t whose computed signature equals function.u.
				n9.g0_2 function = (n9.g0_2) target;
				e0_2 container = function.t;
				String name = (String) extra;
				container.getClass();
				v8.m_2.q(name, "name");
				String signature = function.u;
				v8.m_2.q(signature, "signature");
				// The name "<init>" searches container.e(); any other name searches container.f
				// for that name.
				Iterable overload = v8.m_2.g(name, "<init>") ? w8.q_2.A1(container.e())
						: container.f(ra.f_2.e(name));
				ArrayList methods = new ArrayList<>();
				for (Object candidate : overload) {
					if (v8.m_2.g(v1_2.c((t9.v_2) candidate).a(), signature)) {
						methods.add(candidate);
					}
				}
				// Exactly one match is required. Zero or two matches both throw v8.f_2, whose
				// message lists every candidate scanned, or says " no members found" when that
				// joined list is empty.
				if (methods.size() != 1) {
					message = w8.q_2.h1(overload, "\n", null, null, n9.d_2.w, 30);
					String error = new StringBuilder("Function '").append(name).append("' (JVM signature: ")
							.append(signature).append(") not resolved in ").append(container).append(':')
							.append(message.length() == 0 ? " no members found" : "\n".concat(message)).toString();
					throw new v8.f_2(error, 2);
				}
				return (t9.v_2) w8.q_2.t1(methods);
			}

			case 4:
				return computeMembers();

			case 5: {
				// Builds "@" plus the canonical class name, then the map entries joined by ", "
				// inside parentheses, with each entry rendered by o9.c_2.t.
				Class annotationType = (Class) target;
				Map parameters = (Map) extra;
				StringBuilder sB = new StringBuilder("@");
				sB.append(annotationType.getCanonicalName());
				w8.q_2.g1(parameters.entrySet(), sB, ", ",
						"(", ")", o9.c_2.t, 48);
				message = sB.toString();
				v8.m_2.p(message, "StringBuilder().apply(builderAction).toString()");
				return message;
			}

			case 6: {
				// Creates a class descriptor named g_2.g in the container that settings.b returns
				// for the module, with supertypes from the module's n().e().
				g_2 settings = (g_2) target;
				f9.b_2 classLookup = settings.b;
				z_2 module = settings.a;
				t9.k_2 container = (t9.k_2) classLookup.l(module);
				ra.f_2 className = g_2.g;
				List supertypes = e5.a_2.g0(module.n().e());
				hb.u_2 storageManager = (hb.u_2) extra;
				w9.n_2 classDescriptor = new w9.n_2(container, className, 4, 2, supertypes, storageManager);
				// The descriptor is passed into its own s9.a_2 before K0 runs, so the object given
				// to K0 refers back to the descriptor being configured.
				classDescriptor.K0(new s9.a_2(storageManager, classDescriptor), w8.u_2.s, null);
				return classDescriptor;
			}

			case 7: {
				Object properties = q_2.h;
				// Builds q_2 from the built-ins module, the storage manager in extra, and a
				// MultiLambda of kind 23 over builtIns; the result is returned after the break.
				q9.k_2 builtIns = (s9.j_2) target;
				w9.g0_2 builtInsModule = builtIns.k();
				v8.m_2.p(builtInsModule, "builtInsModule");
				hb.u_2 storageManager = (hb.u_2) extra;
				MultiLambda multiLambda = new MultiLambda(23, builtIns);
				result = new q_2(builtInsModule, storageManager, multiLambda);
				break;
			}

			case 8:
				return computeDefaultType();

			case 9: {
				// Returns a new fa.i_2 for newDescriptor that keeps the containing declaration and
				// Java class of target.
				fa.i_2 classDescriptor = (fa.i_2) target;
				t9.f_2 newDescriptor = (t9.f_2) extra;
				classDescriptor.getClass();
				a0_2 resolverContext = classDescriptor.C;
				ea.a_2 components = (ea.a_2) resolverContext.s;
				components.getClass();
				hb.u_2 storageManager = components.a;
				y9.b_2 finder = components.b;
				x_2 classFinder = components.c;
				ka.o_2 descriptorResolver = components.d;
				ca.m_2 signaturePropagator = components.e;
				r_2 errorReporter = components.f;
				ca.i_2 initializerEvaluator = components.h;
				o4.e_2 resolverCache = components.i;
				ha.a_2 sourceFactory = components.j;
				ea.g_2 moduleResolver = components.k;
				ka.f0_2 partProvider = components.l;
				w0 loopChecker = components.m;
				aa.c_2 lookupTracker = components.n;
				z_2 module = components.o;
				q9.n_2 reflectionTypes = components.p;
				ba.d_2 qualifierResolver = components.q;
				u1_2 signatureEnhancement = components.r;
				ba.r_2 classesTracker = components.s;
				ea.c_2 resolverSettings = components.t;
				jb.m_2 typeChecker = components.u;
				ba.y_2 enhancementState = components.v;
				ka.q_2 javaModuleResolver = components.w;
				// Passes twenty-two of the context's components, in constructor order, to a new
				// ea.a_2; the g and x components are not among them. Reordering these arguments
				// would silently swap same-typed slots.
				ea.a_2 copiedComponents = new ea.a_2(storageManager, finder, classFinder, descriptorResolver,
						signaturePropagator, errorReporter, initializerEvaluator, resolverCache, sourceFactory,
						moduleResolver, partProvider, loopChecker, lookupTracker, module, reflectionTypes,
						qualifierResolver, signatureEnhancement, classesTracker, resolverSettings, typeChecker,
						enhancementState, javaModuleResolver);
				h_2 typeParameterResolver = (h_2) resolverContext.t;
				e_2 defaultQualifiers = (e_2) resolverContext.u;
				// The new context reuses the old t and u values but wraps the rebuilt component
				// object.
				a0_2 copiedContext = new a0_2(copiedComponents, typeParameterResolver, defaultQualifiers);
				t9.k_2 containingDeclaration = classDescriptor.p_4();
				v8.m_2.p(containingDeclaration, "containingDeclaration");
				ia.g_2 javaClass = classDescriptor.A;
				fa.i_2 copy = new fa.i_2(copiedContext, containingDeclaration, javaClass, newDescriptor);
				return copy;
			}

			case 11:
				return computeDefaultType();

			case 12: {
				// The inner switch sees kind 12 here, so its case 12 runs: the extra annotations
				// come from extra.k().
				ba.z_2 typeQualifiers;
				switch (kind) {
					case 12: {
						a0_2 resolverContext = (a0_2) target;
						u9.i_2 annotations = ((t9.g_2) extra).k();
						v8.m_2.q(resolverContext, "<this>");
						v8.m_2.q(annotations, "additionalAnnotations");
						typeQualifiers = ((ea.a_2) resolverContext.s).q
								.b((ba.z_2) ((e_2) resolverContext.v).getValue(), annotations);
						break;
					}
					default: {
						a0_2 resolverContext = (a0_2) target;
						u9.i_2 annotations = (u9.i_2) extra;
						v8.m_2.q(resolverContext, "<this>");
						v8.m_2.q(annotations, "additionalAnnotations");
						typeQualifiers = ((ea.a_2) resolverContext.s).q
								.b((ba.z_2) ((e_2) resolverContext.v).getValue(), annotations);
						break;
					}
				}
				return typeQualifiers;
			}

			case 13: {
				// The inner switch sees kind 13, so the default runs and extra itself is the
				// annotation set. Both paths combine the context's v value with those annotations
				// through component q.
				ba.z_2 typeQualifiers;
				switch (kind) {
					case 12: {
						a0_2 resolverContext = (a0_2) target;
						u9.i_2 annotations = ((t9.g_2) extra).k();
						v8.m_2.q(resolverContext, "<this>");
						v8.m_2.q(annotations, "additionalAnnotations");
						typeQualifiers = ((ea.a_2) resolverContext.s).q
								.b((ba.z_2) ((e_2) resolverContext.v).getValue(), annotations);
						break;
					}
					default: {
						a0_2 resolverContext = (a0_2) target;
						u9.i_2 annotations = (u9.i_2) extra;
						v8.m_2.q(resolverContext, "<this>");
						v8.m_2.q(annotations, "additionalAnnotations");
						typeQualifiers = ((ea.a_2) resolverContext.s).q
								.b((ba.z_2) ((e_2) resolverContext.v).getValue(), annotations);
						break;
					}
				}
				return typeQualifiers;
			}

			case 14: {
				Object companion = p_2.E;
				// Builds p_2 from target's field a and extra.
				result = new p_2(((ea.e_2) target).a, (z9.d0_2) extra);
				break;
			}

			case 15:
				return computeMembers();

			case 16: {
				// Reads the finder and package name from target and extra, but always returns
				// null.
				y9.b_2 finder = ((ea.a_2) ((a0_2) target).s).b;
				ra.c_2 packageFqName = ((fa.u_2) extra).o.w;
				finder.getClass();
				v8.m_2.q(packageFqName, "packageFqName");
				return null;
			}

			case 17:
				return computeMembers();

			case 18:
				return computeMembers();

			case 19:
				return computeMembers();

			case 20:
				// Applies target's a to the value from extra's u.c(), cast to lb.e_2.
				result = ((jb.h_2) target).a((lb.e_2) ((ib.a0_2) extra).u.c());
				break;

			default:
				// Kind 10 and every unlisted kind reach here.
				return computeMembers();
		}
		return result;
	}

	/**
	 * Reached for kinds 8 and 11. Kind 8 takes the first branch, and 11 (or any other value) takes
	 * the default.
	 */
	public final d0_2 computeDefaultType() {
		int kind = this.kind;
		Object extra = this.extra;
		Object target = this.target;
		switch (kind) {
			case 8: {
				q_2 typeFactory = (q_2) target;
				m_2[] properties = q_2.h;
				z_2 module = typeFactory.g().a;
				g_2.d.getClass();
				// Returns the j() of what f_2.n produces from the factory's module, g_2.h, and a
				// u_2 over the storage manager in extra and that same module.
				return f_2.n(module, g_2.h, new u_2
								((hb.u_2) extra, typeFactory.g().a)).j();
			}

			default: {
				// Looks up the class named by extra's a in the built-ins of target's module and
				// returns its j().
				d0_2 defaultType = ((a0_2) target).j().n().i(((ca.b_2) extra).a).j();
				v8.m_2.p(defaultType, "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
				return defaultType;
			}
		}
	}

	/**
	 * members starts as s_2.s and is returned unchanged when a branch has nothing to build, for
	 * example kind 4 with no type arguments.
	 */
	public final List computeMembers() {
		List members = s_2.s;
		int kind = this.kind;
		Object extra = this.extra;
		Object target = this.target;
		switch (kind) {
			case 4: {
				m1_2 typeImpl = (m1_2) target;
				List arguments = typeImpl.a.K0();
				if (!arguments.isEmpty()) {
					// Built once and shared by every argument's k1_2, each of which also receives
					// its own index.
					e_2 parameterizedType = b1_2.l(2, new l1_2(typeImpl, 0));
					f9.a_2 computeJavaType = (f9.a_2) extra;
					int capacity = n_2.Q0(arguments, 10);
					ArrayList projections = new ArrayList<>(capacity);
					Iterator iterator = arguments.iterator();
					int index = 0;
					while (iterator.hasNext()) {
						Object argument = iterator.next();
						int nextIndex = index + 1;
						// The index goes negative only after int overflow; that branch ends in
						// throw null, so it never returns normally.
						if (index < 0) {
							e5.a_2.D0();
							throw null;
						}
						y0_2 projection = (y0_2) argument;
						l9.q_2 typeProjection;
						// A projection whose d() is true maps to the shared l9.q_2.c without
						// wrapping its type.
						if (projection.d()) {
							typeProjection = l9.q_2.c;
						} else {
							Object companion = m1_2.d;
							y_2 type = projection.b();
							v8.m_2.p(type, "typeProjection.type");
							k1_2 javaType = computeJavaType == null ? null : new k1_2(typeImpl, index, parameterizedType);
							m1_2 argumentType = new m1_2(type, javaType);
							// Variance ordinals 0, 1 and 2 map to codes 1, 2 and 3. For example,
							// ordinal 1 gives new l9.q_2(2, argumentType). Any other ordinal
							// throws v_2.
							int ordinal = projection.c().ordinal();
							if (ordinal != 0) {
								if (ordinal != 1) {
									if (ordinal != 2) {
										throw new v_2();
									}
									typeProjection = new l9.q_2(3, argumentType);
								} else {
									typeProjection = new l9.q_2(2, argumentType);
								}
							} else {
								typeProjection = new l9.q_2(1, argumentType);
							}
						}
						projections.add(typeProjection);
						index = nextIndex;
					}
					members = projections;
				}
				return members;
			}

			case 15: {
				// Builds constructor descriptors for the Java class in classScope.o. Each declared
				// constructor, after passing through rb.f_2 with l_2.B and z9.m_2.B, becomes a
				// da.b_2 with its own type-parameter resolver, value parameters and type
				// parameters. A record may gain a component constructor, and an empty list may
				// gain an annotation constructor.
				fa.n_2 classScope = (fa.n_2) target;
				Constructor[] declaredConstructors = ((z9.s_2) classScope.o).a.getDeclaredConstructors();
				v8.m_2.p(declaredConstructors, "klass.declaredConstructors");
				rb.k_2 constructorSequence = w8.m_2.N(declaredConstructors);
				l_2 constructorFilter = l_2.B;
				Collection javaConstructors = e5.a_2.q0(rb.m_2.b0(rb.m_2.Z(
						new rb.f_2(constructorSequence, false, constructorFilter), z9.m_2.B)));
				int size = javaConstructors.size();
				ArrayList constructors = new ArrayList<>(size);
				// Aliases constructors, so the additions made in the loop and in the record branch
				// are seen through it. It is reassigned only when no constructors exist.
				List result = constructors;
				Iterator iterator = javaConstructors.iterator();
				t9.f_2 classDescriptor;
				a0_2 resolverContext;
				while (true) {
					boolean hasNext = iterator.hasNext();
					// These are reread before the exit test so they stay assigned after the loop,
					// where the record and annotation branches use them.
					resolverContext = classScope.b;
					classDescriptor = classScope.n;
					if (!hasNext) {
						break;
					}
					z9.v_2 javaConstructor = (z9.v_2) iterator.next();
					da.b_2 constructorDescriptor = da.b_2.a1(classDescriptor, f_2.F(resolverContext, javaConstructor),
							false, ((y9.f_2) ((ea.a_2) resolverContext.s).j).b(javaConstructor));
					// The class's type-parameter count is handed to ea.f_2, so the constructor's
					// own type parameters are numbered after the class's.
					int typeParameterCount = classDescriptor.s().size();
					e_2 defaultQualifiers = (e_2) resolverContext.u;
					ea.a_2 components = (ea.a_2) resolverContext.s;
					ea.f_2 typeParameterResolver = new ea.f_2(resolverContext, constructorDescriptor, javaConstructor,
							typeParameterCount);
					a0_2 constructorContext = new a0_2(components, typeParameterResolver, defaultQualifiers);
					Constructor member = javaConstructor.a;
					Type[] genericParameterTypes = member.getGenericParameterTypes();
					v8.m_2.p(genericParameterTypes, "types");
					List valueParameters;
					// A constructor with no generic parameter types reuses the empty default list
					// instead of building parameters.
					if (genericParameterTypes.length == 0) {
						valueParameters = members;
					} else {
						Class declaringClass = member.getDeclaringClass();
						// Inner class constructors take the outer instance as a hidden first parameter.
						if (declaringClass.getDeclaringClass() != null
								&& !Modifier.isStatic(declaringClass.getModifiers())) {
							genericParameterTypes = (Type[]) w8.m_2.S(1, genericParameterTypes.length,
									genericParameterTypes);
						}
						Annotation[][] parameterAnnotations = member.getParameterAnnotations();
						// Fewer annotation arrays than types is rejected. An excess is cut with
						// w8.m_2.S starting at the difference: for example, 3 annotation arrays
						// for 2 types start from index 1.
						if (parameterAnnotations.length < genericParameterTypes.length) {
							String message = "Illegal generic signature: " + member;
							throw new IllegalStateException(message);
						}
						if (parameterAnnotations.length > genericParameterTypes.length) {
							parameterAnnotations = (Annotation[][]) w8.m_2.S(parameterAnnotations.length
									- genericParameterTypes.length, parameterAnnotations.length,
									parameterAnnotations);
						}
						valueParameters = javaConstructor.e(genericParameterTypes, parameterAnnotations, member.isVarArgs());
					}
					d_2 resolvedParameters = fa.a0_2.u(constructorContext, constructorDescriptor, valueParameters);
					List declaredTypeParameters = classDescriptor.s();
					v8.m_2.p(declaredTypeParameters, "classDescriptor.declaredTypeParameters");
					ArrayList javaTypeParameters = javaConstructor.t();
					int capacity = n_2.Q0(javaTypeParameters, 10);
					ArrayList typeParameters = new ArrayList<>(capacity);
					for (h0_2 javaTypeParameter : (ArrayList<h0_2>) javaTypeParameters) {
						// Each constructor type parameter is resolved through the constructor's
						// own context so that it sees the shifted numbering.
						x0_2 typeParameter = ((h_2) constructorContext.t).a(javaTypeParameter);
						v8.m_2.n(typeParameter);
						typeParameters.add(typeParameter);
					}
					// The class's declared type parameters come first, followed by the
					// constructor's, whose indices start after them.
					ArrayList allTypeParameters = w8.q_2.p1(declaredTypeParameters, typeParameters);
					constructorDescriptor.Y0((List) resolvedParameters.t, f_2.J(v8.m_2.M(javaConstructor)),
							allTypeParameters);
					// Declared constructors are marked with R0(false); the annotation fallback
					// below uses R0(true).
					constructorDescriptor.R0(false);
					constructorDescriptor.S0(resolvedParameters.s);
					constructorDescriptor.T0(classDescriptor.j());
					((o4.e_2) ((ea.a_2) constructorContext.s).g).getClass();
					constructors.add(constructorDescriptor);
				}
				ia.g_2 javaClass = classScope.o;
				// A record gets a constructor whose parameters follow its components in order,
				// with indices 0, 1, 2 and so on.
				boolean isRecord = ((z9.s_2) javaClass).g();
				u9.g_2 annotations = u9.h_2.a;
				recordDone: {
					if (isRecord) {
						da.b_2 recordConstructor = da.b_2.a1(classDescriptor, annotations, true,
								((y9.f_2) ((ea.a_2) resolverContext.s).j).b(javaClass));
						ArrayList recordComponents = ((z9.s_2) javaClass).f();
						int componentCount = recordComponents.size();
						ArrayList componentParameters = new ArrayList<>(componentCount);
						ga.a_2 typeAttributes = ga.c_2.b(2, false, null, 2);
						int index = 0;
						for (f0_2 component : (ArrayList<f0_2>) recordComponents) {
							y_2 componentType = ((u_2) resolverContext.w).e0(component.f(), typeAttributes);
							ra.f_2 componentName = component.d();
							y9.h_2 source = ((y9.f_2) ((ea.a_2) resolverContext.s).j).b(component);
							componentParameters.add(new a1_2(recordConstructor, null, index, annotations, componentName,
									componentType, false, false, false, null, source));
							index++;
						}
						recordConstructor.S0(false);
						o_2 visibility = classDescriptor.c();
						v8.m_2.p(visibility, "classDescriptor.visibility");
						// A class visibility equal to t_2.b is replaced by t_2.c for the generated
						// constructor. The annotation constructor below applies the same rule.
						if (v8.m_2.g(visibility, t_2.b)) {
							visibility = t_2.c;
							v8.m_2.p(visibility, "PROTECTED_AND_PACKAGE");
						}
						recordConstructor.X0(componentParameters, visibility);
						recordConstructor.R0(false);
						recordConstructor.T0(classDescriptor.j());
						String signature = h3.g_2.i(recordConstructor, 2);
						// Skip the component constructor when one with the same signature is already declared.
						notDeclared: {
							if (!constructors.isEmpty()) {
								Iterator existing = constructors.iterator();
								do {
									if (!existing.hasNext()) {
										break notDeclared;
									}
								} while (!v8.m_2.g(h3.g_2.i((t9.e_2) existing.next(), 2), signature));
								// Reached when a declared constructor's h3.g_2.i string matches,
								// so the record constructor is not added. Exhausting the iterator
								// breaks notDeclared and adds it instead.
								break recordDone;
							}
						}
						constructors.add(recordConstructor);
						((o4.e_2) ((ea.a_2) ((a0_2) extra).s).g).getClass();
						if (javaClass == null) {
							o4.e_2.c(3);
							throw null;
						}
					}
				}
				// In this kind, extra is the outer context whose x and r components post-process
				// the list.
				a0_2 outerContext = (a0_2) extra;
				((za.a_2) ((ea.a_2) outerContext.s).x).a(classDescriptor, constructors);
				u1_2 signatureEnhancement = ((ea.a_2) outerContext.s).r;
				// Only an empty list triggers the fallback. A non-annotation class yields a null
				// constructor, which is passed to e5.a_2.i0.
				if (constructors.isEmpty()) {
					z9.s_2 reflectClass = (z9.s_2) javaClass;
					boolean annotation = reflectClass.a.isAnnotation();
					if (!reflectClass.a.isInterface()) {
						javaClass.getClass();
					}
					da.b_2 defaultConstructor;
					if (!annotation) {
						defaultConstructor = null;
					} else {
						defaultConstructor = da.b_2.a1(classDescriptor, annotations, true,
								((y9.f_2) ((ea.a_2) resolverContext.s).j).b(javaClass));
						List valueParameters;
						if (annotation) {
							List methods = ((z9.s_2) javaClass).e();
							int methodCount = methods.size();
							ArrayList parameters = new ArrayList<>(methodCount);
							valueParameters = parameters;
							ga.a_2 typeAttributes = ga.c_2.b(2, true, null, 2);
							ArrayList valueMethods = new ArrayList<>();
							ArrayList otherMethods = new ArrayList<>();
							for (Object method : methods) {
								// Methods whose d() equals c0_2.b are kept apart, and the first of
								// them (via d1) becomes parameter 0.
								if (v8.m_2.g(((b0_2) method).d(), c0_2.b)) {
									valueMethods.add(method);
									continue;
								}
								otherMethods.add(method);
							}
							valueMethods.size();
							b0_2 valueMethod = (b0_2) w8.q_2.d1(valueMethods);
							if (valueMethod != null) {
								Type genericReturnType = valueMethod.a.getGenericReturnType();
								v8.m_2.p(genericReturnType, "member.genericReturnType");
								g0_2 returnType = o4.e_2.l(genericReturnType);
								v8.g_2 parameterTypes;
								// An array return type supplies both the array parameter type and
								// its element type. Any other return type supplies one type, with
								// null as the second.
								if (returnType instanceof ia.f_2) {
									u_2 typeResolver = (u_2) resolverContext.w;
									ia.f_2 arrayType = (ia.f_2) returnType;
									i1_2 parameterType = typeResolver.d0(arrayType, typeAttributes, true);
									y_2 elementType = ((u_2) resolverContext.w).e0(((z9.k_2) arrayType).b, typeAttributes);
									parameterTypes = new v8.g_2(parameterType, elementType);
								} else {
									y_2 parameterType = ((u_2) resolverContext.w).e0(returnType, typeAttributes);
									parameterTypes = new v8.g_2(parameterType, null);
								}
								classScope.x(parameters, defaultConstructor, 0, valueMethod, (y_2) parameterTypes.s,
										(y_2) parameterTypes.t);
							}
							// When a value method exists, the other methods start at index 1. For
							// example, a value method plus two others gives indices 0, 1 and 2.
							int offset = valueMethod != null ? 1 : 0;
							int index = 0;
							for (b0_2 otherMethod : (ArrayList<b0_2>) otherMethods) {
								u_2 typeResolver = (u_2) resolverContext.w;
								Type genericReturnType = otherMethod.a.getGenericReturnType();
								v8.m_2.p(genericReturnType, "member.genericReturnType");
								classScope.x(parameters, defaultConstructor, index + offset, otherMethod,
										typeResolver.e0(o4.e_2.l(genericReturnType), typeAttributes), null);
								index++;
							}
						} else {
							valueParameters = Collections.emptyList();
						}
						defaultConstructor.S0(false);
						o_2 visibility = classDescriptor.c();
						v8.m_2.p(visibility, "classDescriptor.visibility");
						if (v8.m_2.g(visibility, t_2.b)) {
							visibility = t_2.c;
							v8.m_2.p(visibility, "PROTECTED_AND_PACKAGE");
						}
						defaultConstructor.X0(valueParameters, visibility);
						defaultConstructor.R0(true);
						defaultConstructor.T0(classDescriptor.j());
						((o4.e_2) ((ea.a_2) resolverContext.s).g).getClass();
					}
					result = e5.a_2.i0(defaultConstructor);
				}
				// Both the declared and the fallback constructors pass through the signature
				// enhancement of the outer context before being returned as a list.
				return w8.q_2.A1(signatureEnhancement.v(outerContext, result));
			}

			case 17: {
				// Loads through the e of components.a, passing extra and components.b.
				r5.f0_2 components = (r5.f0_2) ((h4_2) target).b;
				return ((eb.l_2) components.a).e.i((q0_2) extra, (oa.f_2) components.b);
			}

			case 18: {
				j_2 deserializedClass = (j_2) target;
				// Asks the annotation loader for annotations on the proto in extra, scoped by the
				// class's O, and returns them as a list.
				eb.e_2 annotationLoader = ((eb.l_2) deserializedClass.D.a).e;
				ma.t_2 proto = (ma.t_2) extra;
				return w8.q_2.A1(annotationLoader.j(deserializedClass.O, proto));
			}

			case 19: {
				((ib.e_2) target).getClass();
				// Reads the types from extra's q(); when there are none, an empty list is
				// returned.
				Iterable types = ((i_2) extra).q();
				j0_2 typeChecker = jb.i_2.a;
				v8.m_2.q(null, "<this>");
				v8.m_2.q(types, "types");
				int capacity = n_2.Q0(types, 10);
				ArrayList refined = new ArrayList<>(capacity);
				Iterator iterator = types.iterator();
				if (iterator.hasNext()) {
					y_2 type = (y_2) iterator.next();
					throw null;
				}
				return refined;
			}

			default: {
				// Falls back to the default list when target's e value is null, then returns each
				// element's R0(refiner) in the same order.
				List value = (List) ((jb.k_2) target).e.getValue();
				if (value != null) {
					members = value;
				}
				jb.h_2 refiner = (jb.h_2) extra;
				int capacity = n_2.Q0(members, 10);
				ArrayList refined = new ArrayList<>(capacity);
				Iterator iterator = members.iterator();
				while (iterator.hasNext()) {
					refined.add(((i1_2) iterator.next()).R0(refiner));
				}
				return refined;
			}
		}
	}
}
