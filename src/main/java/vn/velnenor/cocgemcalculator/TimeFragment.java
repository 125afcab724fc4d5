/*
 * Converts between a waiting time and a gem cost in both directions, shows each result in a dialog
 * and loads a banner ad below. One button reads days, hours and minutes, treats empty fields as 0,
 * sums them to seconds and asks Util.doCalcTimeToGems for the cost. The other button reads a gem
 * count and asks Util.calcGemsToTime for the time it buys, already formatted as days, hours,
 * minutes and seconds. Both handlers replace the shared alertDialog field. The dialogs' OK handler
 * dismisses the dialog through that field and then hides the keyboard.
 */
package vn.velnenor.cocgemcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class TimeFragment extends Fragment {
    EditText mDayEditText;
    EditText mHourEditText;
    EditText mMinuteEditText;
    EditText mGemEditText;
    Button mCalculateButton;
    Button gemCalculateTimeButton;
    /**
     * Most recent dialog from either button; each OK handler reads it to dismiss the dialog that
     * is showing.
     */
    AlertDialog alertDialog;

    public final String TAG = "TimeFragment";

    /**
     * Parsed day, hour and minute values and the last time-to-gems result, all overwritten on each
     * calculate click.
     */
    int iDays, iHours, iMinutes, iGem, gems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard visible and resizes the window around it; the setting is made on the
        // host activity's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time, container, false);

        mDayEditText = view.findViewById(R.id.txtDay);
        mHourEditText = view.findViewById(R.id.txtHours);
        mMinuteEditText = view.findViewById(R.id.txtMinutes);
        mHourEditText.setSingleLine(true);
        mHourEditText.setSingleLine(true);
        mMinuteEditText.setSingleLine(true);
        // The minute field gets a Done action here; the day and hour fields keep whatever action
        // the layout gives them.
        mMinuteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Unlike the resource screen, neither button here is disabled while its fields are empty;
        // empty input is handled inside the click handlers instead.
        mCalculateButton = view.findViewById(R.id.btnCalculateGem);

        mGemEditText = view.findViewById(R.id.txtGems);
        mGemEditText.setSingleLine(true);
        mGemEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        gemCalculateTimeButton = view.findViewById(R.id.btnTime);

        mDayEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCalculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three parses share one try block, so a bad value in any field stops the
                // calculation before a dialog is built.
                try {
                    String mDay = mDayEditText.getText().toString();
                    // Each empty field counts as 0, so a time can be given with only some fields
                    // filled; leaving all three empty gives 0 seconds and 0 gems.
                    if (mDay.isEmpty() || mDay.equals("")) {
                        iDays = 0;
                    } else {
                        iDays = Integer.valueOf(mDayEditText.getText().toString());
                    }

                    String mHour = mHourEditText.getText().toString();
                    if (mHour.isEmpty() || mHour.equals("")) {
                        iHours = 0;
                    } else {
                        iHours = Integer.valueOf(mHourEditText.getText().toString());
                    }

                    if (mMinuteEditText.getText().toString().equals("") || mMinuteEditText.getText().toString().isEmpty()) {
                        iMinutes = 0;
                    } else {
                        iMinutes = Integer.valueOf(mMinuteEditText.getText().toString());
                    }
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no result is shown.
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Total in seconds, summed as a long so a long time can't wrap to a negative
                // total. Hours and minutes are not limited to 23 and 59; they simply add.
                // Example: 1d 2h 30m gives 86400 + 7200 + 1800 = 95400.
                long seconds = (iDays * 24L * 60 * 60) + (iHours * 60L * 60) + (iMinutes * 60L);
                // Util takes an int, so a total past Integer.MAX_VALUE is refused here rather than
                // cast down.
                if (seconds > Integer.MAX_VALUE) {
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For the 1d 2h 30m example, Util returns 260 + 9000 / 700 = 272 gems.
                iGem = Util.doCalcTimeToGems((int) seconds);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage("You need " + iGem + " gems");
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // alertDialog refers to the dialog assigned just below, before show() is
                        // called.
                        alertDialog.dismiss();
                        hideKeyboard();
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        gemCalculateTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mGem = mGemEditText.getText().toString();

                // Only empty text is actually changed: it becomes "0", so Integer.valueOf does not
                // throw.
                if (mGem.equals("0") || mGem.isEmpty()) {
                    mGem = "0";
                }

                String time;
                try {
                    // calcGemsToTime returns a ready-made string; for example, 272 gems gives "1d
                    // 2h 31m 39s".
                    time = Util.calcGemsToTime(Integer.valueOf(mGem));
                } catch (NumberFormatException ex) {
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage(time);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                        // Same dismiss-then-hide order as the calculate dialog.
                        hideKeyboard();
                    }
                });
                alertDialogBuilder.setTitle("Gems to Time");
                alertDialogBuilder.setIcon(R.mipmap.ic_gems);
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        // Initializes the ads SDK with the app id before the banner request below; this runs on
        // every view creation.
        MobileAds.initialize(getContext().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // Gọi tới AdView, sau đó gọi quảng cáo bằng phương thức loadAd() trong AdView.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Áp dụng quảng cáo vào trong AdView bằng phương thức loadAd() này
        mAdView.loadAd(adRequest);

        return view;
    }

    /**
     * Hides the soft keyboard through the focused view's window token; only the OK handlers of the
     * two dialogs call it.
     */
    private void hideKeyboard() {
        // Only hide the keyboard when a view has focus
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
