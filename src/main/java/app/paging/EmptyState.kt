package app.paging

object EmptyState : ContentState()
