/*
 * Converts an amount of gold or elixir, or of dark elixir, into the gems needed to buy it. Each of
 * the two text fields drives its own button: a text watcher enables the button only while the
 * field holds text, and the button parses the field, asks Util for the gem count and shows the
 * answer in a dialog. The last parsed amounts and gem result are kept in fields, and the dialog's
 * OK closes it through the shared alertDialog field and hides the keyboard.
 */
package vn.velnenor.cocgemcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    EditText mGoldEditText;
    EditText mDarkEditText;
    Button mGoldButton;
    Button mDarkButton;
    /**
     * Last parsed inputs and result; iGem is shared by both calculators and overwritten by
     * whichever button ran last.
     */
    int iGold = 0;
    int iDark = 0;
    int iGem = 0;
    /**
     * Holds the most recently shown result dialog so the OK handler can dismiss it.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mGoldEditText = findViewById(R.id.txtGoldElixir);
        mGoldEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mDarkEditText = findViewById(R.id.txtDarkElixir);
        mDarkEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mGoldButton = findViewById(R.id.btnGold);
        // Both buttons start disabled because both fields start empty; the text watchers below
        // enable them once a character is typed.
        mGoldButton.setEnabled(false);
        mDarkButton = findViewById(R.id.btnDark);
        mDarkButton.setEnabled(false);
        mGoldEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                    // Any text at all enables the button, so text that is not a whole number still
                    // reaches the parse, which is why the click handler catches
                    // NumberFormatException.
                    if(s.length()>0) {
                        mGoldButton.setEnabled(true);
                    } else {
                        mGoldButton.setEnabled(false);
                    }

            }
        });
        mGoldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty-text default is needed here, unlike the gem screen, because the button
                // is disabled whenever the field is empty.
                try {
                    iGold = Integer.valueOf(mGoldEditText.getText().toString());
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no result is shown.
                    Toast.makeText(MainActivity.this, "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The gem count comes entirely from Util.doCalcElixirToGems and is stored in iGem
                // before the message is built from it.
                iGem = Util.doCalcElixirToGems(iGold);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder
                        .setMessage("You need " + iGem+" gems to get "+ iGold+" golds(or elixir)" );
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
                try {
                    iDark = Integer.valueOf(mDarkEditText.getText().toString());
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no result is shown.
                    Toast.makeText(MainActivity.this, "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dark elixir uses its own converter, Util.doCalcDarkElixirToGems, but the parse,
                // dialog and OK steps match the gold button.
                iGem = Util.doCalcDarkElixirToGems(iDark);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder
                        .setMessage("You need " + iGem+ " gems to get "+ iDark +" dark elixirs" );
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                hideKeyboard();
                            }
                        });
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        mDarkEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Mirrors the gold watcher: the dark button is usable only while its field is
                // non-empty.
                if(s.length()>0) {
                    mDarkButton.setEnabled(true);
                } else {
                    mDarkButton.setEnabled(false);
                }

            }
        });
    }
    /**
     * The focused view's window token is needed to hide the keyboard, so with nothing focused the
     * keyboard is left as it is.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
