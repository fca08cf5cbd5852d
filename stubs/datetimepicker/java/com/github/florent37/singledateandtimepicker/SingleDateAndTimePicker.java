// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker (the SingleDateAndTimePicker library), which is not served here and can't be had.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time picker of three wheels: day, hour and minute. The days run from the day of the
 * minimum date (today without one) for a year; the minutes go in steps. A picked time before the
 * minimum date moves up to it. The listener hears what the user picks, not what is set in code.
 */
public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private static final int DAY_COUNT = 365;

    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;

    /**
     * Midnight of the first day on the day wheel.
     */
    private Calendar mFirstDay;
    @Nullable
    private Date mMinDate;
    private int mStepMinutes = 1;
    @Nullable
    private String mTodayText;
    @Nullable
    private OnDateChangedListener mListener;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Wheels only: no keyboard entry into the pickers.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        mDayPicker = addWheel(2);
        mHourPicker = addWheel(1);
        mMinutePicker = addWheel(1);

        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mHourPicker.setFormatter((int value) -> String.format(Locale.US, "%02d", value));

        mFirstDay = startOfDay(new Date());
        setupDayWheel();
        setupMinuteWheel();
        showDate(new Date());
    }

    public void setListener(@Nullable OnDateChangedListener listener) {
        mListener = listener;
    }

    /**
     * The day wheel then starts on this date's day, and earlier times are not kept.
     */
    public void setMinDate(Date minDate) {
        Date selected = getSelectedDate();
        mMinDate = minDate;
        mFirstDay = startOfDay(minDate);
        setupDayWheel();
        showDate(selected);
    }

    public void setStepMinutes(int stepMinutes) {
        Date selected = getSelectedDate();
        mStepMinutes = Math.max(1, Math.min(60, stepMinutes));
        setupMinuteWheel();
        showDate(selected);
    }

    /**
     * Shown on the day wheel in place of today's date.
     */
    public void setTodayText(String todayText) {
        Date selected = getSelectedDate();
        mTodayText = todayText;
        setupDayWheel();
        showDate(selected);
    }

    public void selectDate(Calendar calendar) {
        showDate(calendar.getTime());
    }

    /**
     * The date the wheels show until the user picks another.
     */
    public void setDefaultDate(Date date) {
        showDate(date);
    }

    // helpers
    private NumberPicker addWheel(float weight) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setOnValueChangedListener((NumberPicker p, int oldValue, int newValue) -> onWheelChanged());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    private void setupDayWheel() {
        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
        Calendar today = startOfDay(new Date());
        Calendar day = (Calendar) mFirstDay.clone();
        String[] labels = new String[DAY_COUNT];
        for (int i = 0; i < DAY_COUNT; i++) {
            labels[i] = mTodayText != null && day.equals(today) ? mTodayText : format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        setValues(mDayPicker, labels);
        mDayPicker.setWrapSelectorWheel(false);
    }

    private void setupMinuteWheel() {
        String[] labels = new String[(59 / mStepMinutes) + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.US, "%02d", i * mStepMinutes);
        }
        setValues(mMinutePicker, labels);
    }

    /**
     * Displayed values have to be dropped before the range shrinks below them.
     */
    private static void setValues(NumberPicker picker, String[] labels) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
    }

    private Date getSelectedDate() {
        Calendar calendar = (Calendar) mFirstDay.clone();
        calendar.add(Calendar.DAY_OF_MONTH, mDayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
        calendar.set(Calendar.MINUTE, mMinutePicker.getValue() * mStepMinutes);
        return calendar.getTime();
    }

    /**
     * Sets the wheels to date, raised to the minimum date and then to the next minute step.
     */
    private void showDate(Date date) {
        if (mMinDate != null && date.before(mMinDate)) {
            date = mMinDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Past the last step of the hour it goes to the next full hour.
        int minute = calendar.get(Calendar.MINUTE);
        int rounded = (minute + mStepMinutes - 1) / mStepMinutes * mStepMinutes;
        calendar.add(Calendar.MINUTE, (rounded >= 60 ? 60 : rounded) - minute);

        // Days are counted by the date, so a daylight-saving change does not shift them.
        long days = Math.round((startOfDay(calendar.getTime()).getTimeInMillis() - mFirstDay.getTimeInMillis())
                / (24.0 * 60 * 60 * 1000));
        mDayPicker.setValue((int) Math.max(0, Math.min(DAY_COUNT - 1, days)));
        mHourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(calendar.get(Calendar.MINUTE) / mStepMinutes);
    }

    private void onWheelChanged() {
        Date date = getSelectedDate();
        if (mMinDate != null && date.before(mMinDate)) {
            showDate(mMinDate);
            date = getSelectedDate();
        }
        if (mListener != null) {
            String displayed = mDayPicker.getDisplayedValues()[mDayPicker.getValue()]
                    + " " + new SimpleDateFormat("HH:mm", Locale.US).format(date);
            mListener.onDateChanged(displayed, date);
        }
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
