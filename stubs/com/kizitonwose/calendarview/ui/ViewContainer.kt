// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview.ui.ViewContainer): holds a day cell's view.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
