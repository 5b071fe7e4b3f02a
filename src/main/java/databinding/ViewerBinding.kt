/*
 * Gives the server viewer's binding the name ViewerBinding in this package.
 */
package databinding

typealias ViewerBinding = bindings.ServerViewerBinding
