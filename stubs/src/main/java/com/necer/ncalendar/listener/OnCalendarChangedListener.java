// Stand-in for NCalendar: told which day is selected.
package com.necer.ncalendar.listener;

import org.joda.time.DateTime;

public interface OnCalendarChangedListener {

    /** The selected day, at the start of that day. */
    void onCalendarChanged(DateTime dateTime);
}
