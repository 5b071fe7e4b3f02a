package base

/** The tester screen's name for the one fragment base. */
typealias BindingFragment<B> = BaseFragment<B>
