/*
 * Builds the registration form for one step from the field list the server sends, and submits what
 * the user enters. onViewCreated asks the server for the step's fields and shows the progress
 * indicator. The answer arrives on the EventBus, and createForm then fills mFormLayout and records
 * each value view in mFieldViews under its field name. submit checks the form, reads values by
 * name through getValue, and calls the step's YoyoService method; the step's result event then
 * hides the progress indicator and moves on or shows the server's message. Events reach this
 * fragment only between onStart and onStop, and submit does nothing until the fields have arrived.
 */
package com.meldaren.yoyo.legacy.patch;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.common.LocaleHelper;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepFourEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepOneEvent;
import com.meldaren.yoyo.legacy.events.RegisterStepTwoEvent;
import com.meldaren.yoyo.legacy.fragments.YoyoFragment;
import com.meldaren.yoyo.legacy.fragments.dialog.AlertDialogHelper;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.services.FacebookAppEventLogger;
import com.meldaren.yoyo.legacy.services.YoyoService;
import com.ixsavan.yoyo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.gallara.yoyo.api.response.register.RegisterFieldsResponse;

/**
 * Registration steps 1, 2 and 4; step 3 is the payment page, RegisterStepThreeFragment. The form
 * is the one the server describes for the step (registerFields), built here as plain views. Step
 * 1's access token is kept as the registration token that the later steps send. A successful step
 * opens the next one; after step 4 the user signs in.
 */
public class RegisterFragment extends YoyoFragment {

    /**
     * Argument key holding the step number: 1, 2 or 4.
     */
    private static final String ARGS_STEP = "step";

    private LinearLayout mFormLayout;
    /**
     * Null until the fields arrive, and submit returns early while it is null. It is replaced each
     * time createForm runs.
     */
    private RegisterFieldsResponse.Item[] mFields;
    /**
     * Field name to the view holding its value. Legends have no entry.
     */
    private Map<String, View> mFieldViews = new LinkedHashMap<>();

    /**
     * The step is kept in the arguments so that it survives when the fragment is recreated.
     */
    public static RegisterFragment newInstance(int step) {
        Bundle args = new Bundle();
        args.putInt(ARGS_STEP, step);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_register);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getYoyoActivity().hideActionBarButtons();
        getYoyoActivity().showActionBarBackButton(true);

        mFormLayout = view.findViewById(R.id.fragment_register_form_layout);
        // The button works before the form exists, because submit returns while mFields is null.
        view.findViewById(R.id.fragment_register_submit_button).setOnClickListener(v -> submit());

        // The indicator stays on until the fields event, an error event or onStop hides it.
        showProgress(true);
        // The result comes back as a RegisterFieldsLoadedEvent tagged with the step it was
        // requested for.
        new YoyoService().registerFields(getContext(), getStep(), LocaleHelper.getLocaleString(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so a response posted while it is stopped
        // does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Hides the indicator so it does not outlive this screen when a request is still running.
        showProgress(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterFieldsLoadedEvent(YoyoService.RegisterFieldsLoadedEvent event) {
        // Fields loaded for a different step are ignored, so only this step's form is built here.
        if (event.step != getStep()) {
            return;
        }
        showProgress(false);
        // Null data leaves the form empty, with the progress indicator already hidden.
        if (event.response.data != null) {
            createForm(event.response.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStepOneEvent(RegisterStepOneEvent event) {
        showProgress(false);
        if (event.accessToken != null) {
            // The token is saved before step 2 opens, because step 2 reads it through
            // getRegistrationToken.
            UserModel.saveRegistrationToken(getContext(), event.accessToken);
            ((MainActivity) getActivity()).showRegisterFragment(2, false);
        } else {
            AlertDialogHelper.showAlertDialog(getContext(), event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStepTwoEvent(RegisterStepTwoEvent event) {
        showProgress(false);
        // In steps 2 and 4, a null message is the success case; step 1 judges success by the
        // access token instead.
        if (event.message == null) {
            ((MainActivity) getActivity()).showRegisterFragment(3, false);
        } else {
            AlertDialogHelper.showAlertDialog(getContext(), event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterStepFourEvent(RegisterStepFourEvent event) {
        showProgress(false);
        if (event.message == null) {
            FacebookAppEventLogger.with(getContext()).logRegistration();
            AlertDialogHelper.showAlertDialog(getContext(), R.string.register_complete);
            ((MainActivity) getActivity()).selectAccount();
        } else {
            AlertDialogHelper.showAlertDialog(getContext(), event.message);
        }
    }

    /**
     * A failed request posts only an ErrorEvent, which MainActivity logs; here it ends the wait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        showProgress(false);
    }

    private int getStep() {
        // Assumes the fragment was made through newInstance. The step defaults to 0 when the key
        // is absent from the arguments, and submit ignores step 0.
        return getArguments().getInt(ARGS_STEP);
    }

    private void showProgress(boolean isVisible) {
        // The activity is null once the fragment is detached, and then nothing is done.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.showHideProgress(isVisible);
        }
    }

    private void createForm(RegisterFieldsResponse.Item[] fields) {
        Context context = getContext();
        mFields = fields;
        // Clearing both the map and the layout makes a second load replace the form instead of
        // adding to it.
        mFieldViews.clear();
        mFormLayout.removeAllViews();

        for (RegisterFieldsResponse.Item field : fields) {
            // A label is added for every field, legends included.
            TextView labelTextView = new TextView(context);
            labelTextView.setText(field.label);
            // 12dp of top padding separates each field from the one above it.
            labelTextView.setPadding(0, (int) Utils.dpToPixels(context, 12), 0, 0);
            mFormLayout.addView(labelTextView);

            View valueView;
            switch (getType(field)) {
                case LEGEND:
                    labelTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    // A legend is only its bold label, with no value view and no entry in
                    // mFieldViews, so getValue returns null for it.
                    continue;
                case DATE:
                    valueView = createDateView(context, field);
                    break;
                case RADIO:
                    valueView = createRadioGroup(context, field);
                    break;
                case DROPDOWN:
                    valueView = createSpinner(context, field);
                    break;
                default:
                    valueView = createEditText(context, field);
                    break;
            }
            mFormLayout.addView(valueView);
            mFieldViews.put(field.name, valueView);
        }
    }

    /**
     * The server sends the type in lower case; an unknown type is shown as an input.
     */
    private RegisterFieldsResponse.Type getType(RegisterFieldsResponse.Item field) {
        try {
            // Locale.US keeps upper-casing free of the device locale. For example, "date" becomes
            // DATE, and an unknown type or a null type falls back to INPUT.
            return RegisterFieldsResponse.Type.valueOf(field.type.toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException e) {
            return RegisterFieldsResponse.Type.INPUT;
        }
    }

    private EditText createEditText(Context context, RegisterFieldsResponse.Item field) {
        EditText editText = new EditText(context);
        editText.setHint(field.help);
        if (field.maxLength != null) {
            // Caps typing at maxLength characters. A null maxLength leaves the length unlimited.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.maxLength)});
        }

        // Email and password are added as variations of the text class, while numeric and phone
        // replace the class. For example, "password" gives TYPE_CLASS_TEXT combined with the
        // password variation.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if ("email".equals(field.validate)) {
            inputType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if ("password".equals(field.validate)) {
            inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if ("numeric".equals(field.validate)) {
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if ("phone".equals(field.validate)) {
            inputType = InputType.TYPE_CLASS_PHONE;
        }
        // Only a rows value above 1 turns on multi-line, and that field then shows at least that
        // many lines. A null rows value or a value of 1 stays single-line.
        if (field.rows != null && field.rows > 1) {
            inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            editText.setMinLines(field.rows);
        }
        editText.setInputType(inputType);
        return editText;
    }

    /**
     * A text field that opens a date picker and holds the date as yyyy-MM-dd.
     */
    private EditText createDateView(Context context, RegisterFieldsResponse.Item field) {
        // One format object serves both the parse of the current text and the dialog's write-back,
        // so the field always holds the same pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        EditText editText = new EditText(context);
        // Not focusable, so tapping does not bring up the keyboard; the click opens the picker
        // instead.
        editText.setFocusable(false);
        editText.setHint(field.help);
        editText.setOnClickListener(v -> {
            // The picker starts on today's date. When the text is empty or cannot be parsed, the
            // parse fails and today is kept.
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(format.parse(editText.getText().toString()));
            } catch (ParseException ignored) {
            }
            DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // DatePicker reports a 0-based month, the same as Calendar, so it can be set
                // directly. The time of day is taken from now, and the format then drops it.
                picked.set(year, month, day);
                editText.setText(format.format(picked.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Min and max share one try block, so a min that cannot be parsed also skips the max.
            try {
                if (field.min != null) {
                    dialog.getDatePicker().setMinDate(format.parse(field.min).getTime());
                }
                if (field.max != null) {
                    dialog.getDatePicker().setMaxDate(format.parse(field.max).getTime());
                }
            } catch (ParseException ignored) {
            }
            dialog.show();
        });
        return editText;
    }

    /**
     * Each button carries its value as tag; the one the server marks selected starts checked.
     */
    private RadioGroup createRadioGroup(Context context, RegisterFieldsResponse.Item field) {
        RadioGroup radioGroup = new RadioGroup(context);
        // With no values the group is empty, so getValue returns null for this field.
        if (field.values == null) {
            return radioGroup;
        }
        for (RegisterFieldsResponse.Item.Value value : field.values) {
            RadioButton radioButton = new RadioButton(context);
            // Each button needs its own id, because check and getCheckedRadioButtonId work by id.
            radioButton.setId(View.generateViewId());
            radioButton.setText(value.label);
            radioButton.setTag(value.value);
            radioGroup.addView(radioButton);
            // Each check replaces the one before it, so when several values are marked selected
            // the last one is checked.
            if (value.selected) {
                radioGroup.check(radioButton.getId());
            }
        }
        return radioGroup;
    }

    /**
     * Shows the labels; the field's values ride along as tag, in the same order.
     */
    private Spinner createSpinner(Context context, RegisterFieldsResponse.Item field) {
        Spinner spinner = new Spinner(context);
        RegisterFieldsResponse.Item.Value[] values =
                field.values != null ? field.values : new RegisterFieldsResponse.Item.Value[0];
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = values[i].label;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setTag(values);
        // When several values are marked selected, the last one wins. When none is, the spinner
        // keeps its default first position.
        for (int i = 0; i < values.length; i++) {
            if (values[i].selected) {
                spinner.setSelection(i);
            }
        }
        return spinner;
    }

    /**
     * The value of a field by name, or null when the form has no such field or nothing is chosen.
     */
    private String getValue(String name) {
        View view = mFieldViews.get(name);
        if (view instanceof EditText) {
            // The text is trimmed, so input made only of spaces counts as empty in isFormValid.
            return ((EditText) view).getText().toString().trim();
        } else if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) view;
            // With nothing checked the id is -1. findViewById returns null for -1, and so does
            // getValue.
            View checked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            return checked != null ? (String) checked.getTag() : null;
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            RegisterFieldsResponse.Item.Value[] values = (RegisterFieldsResponse.Item.Value[]) spinner.getTag();
            int position = spinner.getSelectedItemPosition();
            // An empty spinner reports position -1, which is out of range, so the result is null.
            return position >= 0 && position < values.length ? values[position].value : null;
        }
        // Legends, and names the form does not have, end up here.
        return null;
    }

    /**
     * A missing, empty or non-numeric value gives 0, since Integer.parseInt throws
     * NumberFormatException for null too. For example, "34" gives 34 and "" gives 0.
     */
    private int getIntValue(String name) {
        try {
            return Integer.parseInt(getValue(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Checks what can be checked here: filled-in fields against their minimum length and the email
     * format. Required fields and the rest are the server's to check.
     */
    private boolean isFormValid() {
        for (RegisterFieldsResponse.Item field : mFields) {
            String value = getValue(field.name);
            // Empty fields are skipped, because this check does not enforce required fields.
            if (value == null || value.isEmpty()) {
                continue;
            }
            // For example, with minLength 6 the value "abc" fails. The alert then shows the label,
            // followed by validationText in brackets when one is given.
            if ((field.minLength != null && value.length() < field.minLength)
                    || ("email".equals(field.validate) && !Utils.isEmailValid(value))) {
                String reason = field.validationText != null ? field.label + " (" + field.validationText + ")" : field.label;
                AlertDialogHelper.showAlertDialog(getContext(), getString(R.string.register_alert_field, reason));
                // Only the first field that fails is reported, and nothing is sent.
                return false;
            }
        }
        return true;
    }

    /**
     * Each value goes in the YoyoService parameter named after the server field it fills (see
     * Service.registerStep* and Api). The last argument of each ends up as the locale header.
     */
    private void submit() {
        Context context = getContext();
        // The context is null once the fragment is detached. mFields is null before the fields
        // have arrived.
        if (context == null || mFields == null || !isFormValid()) {
            return;
        }

        String locale = LocaleHelper.getLocaleString(context);
        YoyoService service = new YoyoService();
        switch (getStep()) {
            case 1:
                // Boolean.parseBoolean gives true only for "true", in any case. A null value or an
                // unchecked value gives false.
                service.registerStepOne(context, getValue("firstName"), getValue("lastName"),
                        Boolean.parseBoolean(getValue("isForeigner")), getValue("tckn"),
                        getValue("birthDate"), getIntValue("cityID"), getValue("email"),
                        getValue("phone"), getValue("password"), locale);
                break;
            case 2:
                service.registerStepTwo(context, getRegistrationToken(context), getValue("name"),
                        getValue("type"), getValue("accountingFlag"), getValue("taxNumber"),
                        getValue("taxOffice"), getValue("address"), getValue("phone"),
                        getIntValue("cityID"), locale);
                break;
            case 4:
                service.registerStepFour(context, getRegistrationToken(context),
                        getValue("driverLicenseNumber"), getValue("driverLicenseOffice"),
                        getValue("driverLicenseDate"), getValue("birthPlace"), locale);
                break;
            // Any other step returns before the progress indicator is shown, so submitting on such
            // a step does nothing.
            default:
                return;
        }
        // Shown only after a request has started. The step's event or an ErrorEvent hides it
        // again.
        showProgress(true);
    }

    /**
     * A member sent back here after signing in (ApiErrorEvent 212, 214) has no registration token
     * but a user token.
     */
    private String getRegistrationToken(Context context) {
        // The registration token saved in step 1 comes first, and the user token is used when
        // there is no registration token.
        String token = UserModel.getRegistrationToken(context);
        return token != null ? token : UserModel.getToken(context);
    }
}
