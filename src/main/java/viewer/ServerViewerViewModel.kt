/*
 * Makes the viewmodel package's server list view model usable here under the same name.
 */
package viewer

typealias ServerViewerViewModel = viewmodel.ServerViewerViewModel
