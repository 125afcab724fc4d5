/*
 * Shows a scrollable list of game achievements, each with three tiers of goals and gem rewards,
 * under a toolbar and above a banner ad. onCreate builds the whole list in memory as
 * AchievementModel records and hands it to AchievementArrayAdapter, which turns each record into
 * one row, and then starts an ad load. The toolbar's up arrow is routed through
 * onOptionsItemSelected, which closes the screen and returns to whatever started it, such as the
 * More Detail button of the gem screen's achievements dialog.
 */
package vn.velnenor.cocgemcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Holds no fields; the record list and adapter exist only as locals in onCreate and stay alive
 * because the ListView keeps a reference to its adapter.
 */
public class AchievementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        // Installing this toolbar as the action bar first is what lets getSupportActionBar below
        // return it, so these calls must stay in this order.
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Showing the up arrow makes its presses arrive as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ListView listview = findViewById(R.id.listview);
        // The order of the adds is the order of the rows on screen, top to bottom.
        ArrayList<AchievementModel> models = new ArrayList<AchievementModel>();
        // Each record is a title followed by three pairs of a goal text and a gem amount, one pair
        // per tier; amounts stay strings, so values like "1,000" are shown exactly as written.
        models.add(new AchievementModel("Bigger Coffers","Upgrade a Gold Storage to level 2","2","Upgrade a Gold Storage to level 5","5","Upgrade a Gold Storage to level 10","10"));
        models.add(new AchievementModel("Get those Goblins!","Win 10 stars on the Campaign Map","5","Win 50 stars on the Campaign Map","10","Win 150 stars on the Campaign Map","20"));
        models.add(new AchievementModel("Bigger & Better","Upgrade Town Hall to level 3","5","Upgrade Town Hall to level 5","10","Upgrade Town Hall to level 8","20"));
        models.add(new AchievementModel("Nice and Tidy","Remove 5 obstacles (trees, rocks, bushes)","5","Remove 50 obstacles (trees, rocks, bushes)","10","Remove 500 obstacles (trees, rocks, bushes)","20"));
        models.add(new AchievementModel("Release the Beasts","Unlock Archer in the Barracks","5","Unlock Wall Breaker in the Barracks","10","Unlock Dragon in the Barracks","20"));
        models.add(new AchievementModel("Gold Grab","Steal 20,000 Gold","5","Steal 1,000,000 Gold","10","Steal 100,000,000 Gold","20"));
        models.add(new AchievementModel("Elixir Escapade","Steal 20,000 Elixir","5","Steal 1,000,000 Elixir","10","Steal 100,000,000 Elixir","20"));
        models.add(new AchievementModel("Sweet Victory!","Achieve a total of 75 trophies in Multiplayer battles","5","Achieve a total of 750 trophies in Multiplayer battles","10","Achieve a total of 1,250 trophies in Multiplayer battles","450"));
        models.add(new AchievementModel("Empire Builder","Rebuild the Clan Castle","5","Upgrade Clan Castle to Level 2","10","Upgrade Clan Castle to Level 4","20"));
        models.add(new AchievementModel("Wall Buster","Destroy 10 Walls in Multiplayer battles","5","Destroy 100 Walls in Multiplayer battles","10","Destroy 2,000 Walls in Multiplayer battles","20"));
        models.add(new AchievementModel("Humiliator","Destroy 10 Town Halls in Multiplayer battles","5","Destroy 100 Town Halls in Multiplayer battles","10","Destroy 2,000 Town Halls in Multiplayer battles","50"));
        models.add(new AchievementModel("Union Buster","Destroy 25 Builder's Huts in Multiplayer battles","5","Destroy 250 Builder's Huts in Multiplayer battles","10","Destroy 2,500 Builder's Huts in Multiplayer battles","30"));
        models.add(new AchievementModel("Conqueror","Win 25 Multiplayer battles","5","Win 250 Multiplayer battles","10","Win 5,000 Multiplayer battles","20"));
        models.add(new AchievementModel("Unbreakable","Successfully defend against 10 attacks","5","Successfully defend against 250 attacks","50","Successfully defend against 5,000 attacks","100"));
        models.add(new AchievementModel("Friend in Need","Donate 100 Clan Castle capacity worth of reinforcements:","5","Donate 5,000 Clan Castle capacity worth of reinforcements","25","Donate 25,000 Clan Castle capacity worth of reinforcements","250"));
        models.add(new AchievementModel("Mortar Mauler","Destroy 25 Mortars in Multiplayer battles","5","Destroy 500  Mortars in Multiplayer battles","10","Destroy 5,000 Mortars in Multiplayer battles","20"));
        models.add(new AchievementModel("Heroic Heist","Steal 20,000 Dark Elixir","5","Steal 250,000 Dark Elixir","10","Steal 1,000,000 Dark Elixir","20"));
        models.add(new AchievementModel("League All-Star","Join the Crystal League","250","Reach the Master League:",	"1,000","Become a Champion!","2,000"));
        models.add(new AchievementModel("X-Bow Exterminator","Destroy 1 X-Bow in a Multiplayer battle","5","Destroy 250 X-Bows in Multiplayer battles",	"100","Destroy 2,500 X-Bows in Multiplayer battles","200"));
        models.add(new AchievementModel("Firefighter","Destroy 10 Inferno Towers in Multiplayer battles","100","Destroy 250 Inferno Towers in Multiplayer battles:",	"200","Destroy 5,000 Inferno Towers in Multiplayer battles","1,000"));
        models.add(new AchievementModel("War Hero","Score 10 stars for your clan in War Battles","5","Score 150 stars for your clan in War Battles",	"200","Score 1,000 stars for your clan in War Battles","1,000 "));
        models.add(new AchievementModel("Treasurer","Collect 800,000 Gold from the Treasury","25","Collect 15,000,000 Gold from the Treasury",	"100","Collect 100,000,000 Gold from the Treasury","500"));
        models.add(new AchievementModel("Anti-Artillery","Destroy 20 Eagle Artillery in Multiplayer battles","150","Destroy 200 Eagle Artillery in Multiplayer battles",	"300","Destroy 2000 Eagle Artillery in Multiplayer battles","1,000"));
        models.add(new AchievementModel("Sharing is Caring","Donate 100 spell storage worth of Spells","20","Donate 2000 spell storage worth of Spells",	"100","Donate 10000 spell storage worth of Spells","500"));
        // The adapter reads this list by position, so every record is added before it is attached;
        // records added later would not appear until the adapter was notified.
        AchievementArrayAdapter adapter = new AchievementArrayAdapter(getApplicationContext(),models);
        listview.setAdapter(adapter);
        // The ads SDK is initialized with the app ID before the banner's first request; the gem
        // screen makes the same call.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request carries no targeting; the banner view declared in the layout fills itself
        // when the load completes.
        mAdView.loadAd(adRequest);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes straight to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                // finish closes this screen; there is no return here, so control still falls
                // through to the superclass call below, whose result is returned.
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
