package app.flow.fragment

/**
 * Same type as FlowRouter under another name, so it has no behaviour of its own.
 */
typealias ResultRouter = FlowRouter
