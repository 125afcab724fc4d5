/*
 * Converts an amount of gold/elixir or of dark elixir typed by the user into a gem cost, shows it
 * in a dialog and loads a banner ad below. onCreateView finds the two input fields and their
 * buttons and keeps each button disabled until its field has text. Each button parses its own
 * field, calls the matching Util conversion and shows the result. Both click handlers write the
 * shared iGem field and replace the shared alertDialog field. The dialog's OK handler reads that
 * field to dismiss the dialog before hiding the keyboard.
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

public class ResourceFragment extends Fragment {
    EditText mGoldEditText;
    EditText mDarkEditText;
    Button mGoldButton;
    Button mDarkButton;
    /**
     * Holds the most recently built dialog. Each OK handler dismisses it through this field, so
     * the field must be assigned before the dialog is shown, as both click handlers do.
     */
    AlertDialog alertDialog;
    /**
     * Last parsed inputs and the last computed gem count; each click overwrites them, and iGem is
     * shared by the gold and dark handlers.
     */
    int iGold = 0;
    int iDark = 0;
    int iGem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host activity's window to show the keyboard and to resize around it, so the
        // fields stay visible while typing; the setting applies to the whole window, not only this
        // fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_resource, container, false);


        //Resources
        mGoldEditText = layout.findViewById(R.id.txtGoldElixir);
        // Gives the field's keyboard a Done action key.
        mGoldEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mDarkEditText = layout.findViewById(R.id.txtDarkElixir);
        mDarkEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mGoldButton = layout.findViewById(R.id.btnGold);
        // Both buttons start disabled and are enabled by the text watchers below only once their
        // field holds at least one character, so a click normally comes with text.
        mGoldButton.setEnabled(false);
        mDarkButton = layout.findViewById(R.id.btnDark);
        mDarkButton.setEnabled(false);

        mGoldEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit from the new length; the else-if branch runs exactly
                // when the field has been cleared.
                if (s.length() > 0) {
                    mGoldButton.setEnabled(true);
                } else if (s.length() == 0) {
                    mGoldButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mGoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mGold = mGoldEditText.getText().toString();
                // Kept as a fallback for empty text even though the button is disabled then;
                // Integer.valueOf would throw on an empty string.
                if (mGold.isEmpty() || mGold.equals("")) {
                    mGold = "0";
                }
                try {
                    iGold = Integer.valueOf(mGold);
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no result is shown.
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Util maps the amount to gems piecewise: 550 gives 3 and 10,000,000 gives 3000. A
                // negative value comes back as -1 and is shown as it is.
                iGem = Util.doCalcElixirToGems(iGold);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage("You need " + iGem + " gems");
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // When OK is pressed, alertDialog points at the dialog created just below,
                        // so this dismisses the dialog being shown, then hides the keyboard.
                        alertDialog.dismiss();
                        hideKeyboard();
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        mDarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mDark = mDarkEditText.getText().toString();
                if (mDark.isEmpty() || mDark.equals("")) {
                    mDark = "0";
                }
                try {
                    iDark = Integer.valueOf(mDark);
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no result is shown.
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Dark elixir uses much smaller break points, with integer division inside Util;
                // for example, 5 gives 1 + 4 / 2 = 3 gems.
                iGem = Util.doCalcDarkElixirToGems(iDark);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage("You need " + iGem + " gems");
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                        hideKeyboard();
                    }
                });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        mDarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same enable rule as the gold field, applied to the dark button.
                if (s.length() > 0) {
                    mDarkButton.setEnabled(true);
                } else if (s.length() == 0) {
                    mDarkButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Initializes the ads SDK with the app id before the banner request below; this runs again
        // each time the view is created.
        MobileAds.initialize(getContext().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // Gọi tới AdView, sau đó gọi quảng cáo bằng phương thức loadAd() trong AdView.
        AdView mAdView = layout.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Áp dụng quảng cáo vào trong AdView bằng phương thức loadAd() này
        mAdView.loadAd(adRequest);

        // Repeats the soft-input setting from onCreate once the view has been built.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return layout;
    }

    /**
     * Hides the soft keyboard through the window token of whichever view in the activity holds
     * focus; only the dialogs' OK handlers call it.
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
