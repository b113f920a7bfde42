package app.paging

object InProcess : ContentState()
