/*
 * Runs the gem screen: five buttons open dialogs, and a text field converts a gem count into a
 * dollar price. Four buttons show fixed explanations of ways to earn or buy gems, and the
 * achievements one can also open AchievementActivity. The price comes from Util.doCalcGemToCash,
 * reached either from the calculate button or by pressing Enter in the field, and both paths run
 * the same parse-then-show steps. Every dialog is stored in the shared alertDialog field before it
 * is shown, and pressing any dialog button also hides the soft keyboard.
 */
package vn.velnenor.cocgemcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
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

public class GemFragment extends Fragment {
    public final String TAG = "GemFragment";
    Button mDailyGemsButton;
    Button mAchievementGemsButton;
    Button mPurchaseGemsButton;
    Button mTopPlayerButton;
    Button mCalculateDollarButton;
    EditText mGemsEditText;
    /**
     * Holds the most recently created dialog; each button listener overwrites it, and the dialogs'
     * button handlers dismiss whatever it points to at that moment.
     */
    AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the host activity's whole window, not only this fragment: the layout resizes
        // around the keyboard and the keyboard is shown when the window takes focus, so the gem
        // field stays visible while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gem, container, false);
        mDailyGemsButton = view.findViewById(R.id.btnDailyGem);
        mAchievementGemsButton = view.findViewById(R.id.btnAchievementsGem);
        mPurchaseGemsButton = view.findViewById(R.id.btnPurchaseGem);
        mTopPlayerButton = view.findViewById(R.id.btnTopPlayer);
        mCalculateDollarButton = view.findViewById(R.id.calculateDollarButton);
        mGemsEditText = view.findViewById(R.id.txtGems);

        // A single-line field is needed for the Done action set next to replace the newline key on
        // the soft keyboard.
        mGemsEditText.setSingleLine(true);
        mGemsEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mDailyGemsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder
                        .setMessage("One way to earn Gems is to clear obstacles, which are a never-ending (albeit slow) source of Gems. Obstacles will give Experience and anywhere between 1 and 6 Gems whenever they are cleared, although sometimes they may not give any gems at all. There is also a special obstacle known as a Gem Box, which always yields 25 gems when cleared, but they are much rarer than normal obstacles.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is reached through the shared field rather than the
                                // dialog argument; it still names this dialog because the field
                                // was assigned just before show.
                                alertDialog.dismiss();
                                hideKeyboard();
                            }
                        });
                alertDialogBuilder.setIcon(R.mipmap.gem_box);
                alertDialogBuilder.setTitle("Clear Obstacles");
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });

        mTopPlayerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder
                        .setMessage("A further (although limited availability) way to earn Gems is to be one in the Top 20 players of the Top 3 Clans. At the end of each two-week period, the Top 3 Clans earn 50,000 Gems for 1st, 30,000 Gems for 2nd and 15,000 Gems for 3rd; these totals are divided equally amongst the Top 20 players of the respective Clans.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                hideKeyboard();
                            }
                        });
                alertDialogBuilder.setIcon(R.mipmap.ic_clash_guide);
                alertDialogBuilder.setTitle("Award for Top Player");
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });

        mAchievementGemsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder
                        .setMessage("Gems can be earned in the game by completing Achievements. When you complete challenges in the Achievements menu, for example, 'clear 50 obstacles', players are rewarded with Gems. When players gain 3200 trophies, they will be awarded 2000 Gems(3715 if you count all the Gems awarded by trophies). This is the most amount of gems players can earn from achievements, use them wisely.");
                // This dialog has two buttons: More Detail opens the full achievement table,
                // Cancel only closes it.
                alertDialogBuilder.setPositiveButton("More Detail",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The explicit intent targets AchievementActivity and is started
                                // from the fragment's context, which is its host activity.
                                Intent intent = new Intent(getContext(),AchievementActivity.class);
                                getContext().startActivity(intent);
                                hideKeyboard();
                            }
                        });
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                hideKeyboard();
                            }
                        });
                alertDialogBuilder.setIcon(R.mipmap.ic_clash_guide);
                alertDialogBuilder.setTitle("Achievements");
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });

        mPurchaseGemsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder
                        .setMessage("Gems can also be bought with real money in the in-game shop: 500 Gems for $4.99, 1,200 Gems for $9.99, 2,500 Gems for $19.99, 6,500 Gems for $49.99 and 14,000 Gems for $99.99. The larger packs give more Gems for each dollar.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                hideKeyboard();
                            }
                        });
                alertDialogBuilder.setIcon(R.mipmap.buy_gem);
                alertDialogBuilder.setTitle("Purchase Gems");
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });

        mCalculateDollarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                // Empty input is treated as zero gems, so Integer.valueOf receives "0" and the
                // price dialog still appears.
                String mGems = mGemsEditText.getText().toString();
                if(mGems.isEmpty() || mGems.equals("")) {
                    mGems="0";
                }
                int iGems;
                try {
                    // Parsing accepts only a whole number within int range; for example
                    // "2147483648", one past Integer.MAX_VALUE, lands in the catch below.
                    iGems = Integer.valueOf(mGems);
                } catch (NumberFormatException ex) {
                    // More digits than an int holds: no price is shown.
                    Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pricing is left entirely to Util.doCalcGemToCash, and its double is concatenated
                // as is, so Java's default double text is shown: 4.99 would read $4.99 and 5 would
                // read $5.0.
                double iMoney = Util.doCalcGemToCash(iGems);
                alertDialogBuilder
                        .setMessage("Your mush cost $" + iMoney);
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
        // Runs each time the view is created, before the banner in this layout requests an ad.
        MobileAds.initialize(getContext().getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Pressing Enter in the field repeats the calculate button's steps, so either path gives
        // the same dialog.
        mGemsEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is acted on, so one press opens one dialog
                // rather than one for the down event and another for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    String mGems = mGemsEditText.getText().toString();
                    if(mGems.isEmpty() || mGems.equals("")) {
                        mGems="0";
                    }
                    int iGems;
                    try {
                        iGems = Integer.valueOf(mGems);
                    } catch (NumberFormatException ex) {
                        Toast.makeText(getContext(), "Too large to calculate", Toast.LENGTH_SHORT).show();
                        // Returning true on a bad number still consumes the Enter press, so the
                        // field does not handle it as well.
                        return true;
                    }
                    double iMoney = Util.doCalcGemToCash(iGems);
                    alertDialogBuilder
                            .setMessage("Your mush cost $" + iMoney);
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
                    return true;
                }
                // Any other key, and the Enter key-up, returns false so the field processes it
                // normally; this is how typed digits reach the text.
                return false;
            }
        });
        return view;
    }
    /**
     * Hides the soft keyboard through whichever view in the activity has focus; the window token
     * comes from that view, so with nothing focused the keyboard is left as it is.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
