/*
 * Runs a single screen with three parts: a form that sends an email and a track address to a
 * repost endpoint through Retrofit, tiles and a link that open web pages in the browser, and a
 * right-edge drawer of icon rows that open profile links. ButterKnife binds the views in onCreate
 * before init runs, so every later method can use the view fields. init fills the drawer from
 * getArrayList, attaches a position-based row handler, creates the API interface and installs a
 * drawer toggle that hides the open-drawer icon while the drawer is open. A submission flows from
 * sendDataToServer through Validations to the freeRepost call, whose callback dismisses the
 * spinner and shows a toast chosen by status code.
 */
package com.lanvilia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanvilia.R;
import com.lanvilia.model.ResponceModel;
import com.lanvilia.network.APIClient;
import com.lanvilia.network.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * View fields are package-private because the binder class in this package assigns them
     * directly; they stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.sound_cloud_url)
    EditText soundCloudUrl;
    @BindView(R.id.submit_form_data)
    TextView submitFormData;
    @BindView(R.id.sound_camp)
    LinearLayout soundCamp;
    @BindView(R.id.afrp)
    LinearLayout afrp;
    @BindView(R.id.featured_visualizer)
    LinearLayout featuredVisualizer;
    @BindView(R.id.goToFullMobileSite)
    TextView goToFullMobileSite;
    /**
     * The icon that opens the drawer; it is hidden while the drawer is open and shown again
     * whenever it closes or a row is tapped.
     */
    @BindView(R.id.nevigation_drawer)
    ImageView nevigationDrawer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationList)
    ListView navigationList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    /**
     * Holds the dialog for the current submission so the async callback can dismiss it.
     */
    ProgressDialog progressDialog;
    private APIInterface apiInterface;

    /**
     * Set by Validations to the trimmed text that failed its check.
     */
    String url = null;
    String Email = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout, and must precede init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Drawer rows are the icons from getArrayList in list order, and listViewClickEvent
        // switches on those same positions. Reordering one without the other sends rows to the
        // wrong link.
        CustomAdapter customAdapter = new CustomAdapter(MainActivity.this, getArrayList());
        navigationList.setAdapter(customAdapter);
        listViewClickEvent(navigationList);

        // Created once here and reused by every submission.
        apiInterface = APIClient.getAuthClient().create(APIInterface.class);

        // The overrides keep the open-drawer icon in step with the drawer: gone while open,
        // visible once closed, including when the user swipes the drawer rather than tapping.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                nevigationDrawer.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                nevigationDrawer.setVisibility(View.VISIBLE);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * Rows 1 to 6 each open one profile link, but only when Utils.isOnline is true; the drawer
     * still closes and the icon reappears when offline. Row 0, the nav icon, only closes the
     * drawer. For example, tapping row 3 opens Constants.YouTubeUrl and then closes the drawer.
     */
    private void listViewClickEvent(ListView navigationList) {
        navigationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                switch (position) {
                    case 0:
                        // Gravity.RIGHT must match the drawer's edge in the layout, or closeDrawer
                        // and openDrawer act on no drawer.
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.SoundCloudUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    case 2:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.SpotifyUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    case 3:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.YouTubeUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    case 4:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.FaceBookUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    case 5:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.InstagramUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    case 6:
                        if (Utils.isOnline(MainActivity.this)) {
                            openBrowserFromApplication(Constants.TwitterUrl);
                        }
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                        break;
                    // Positions past 6 only restore the icon and leave the drawer open.
                    default:
                        nevigationDrawer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * One handler for six views, chosen by view id; the binder calls it through a debouncing
     * listener, so a quick double tap runs it once.
     */
    @OnClick({R.id.nevigation_drawer, R.id.submit_form_data, R.id.sound_camp, R.id.afrp, R.id.featured_visualizer, R.id.goToFullMobileSite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nevigation_drawer:
                // The icon is hidden here at once; onDrawerOpened hides it again when the drawer
                // finishes opening.
                drawerLayout.openDrawer(Gravity.RIGHT);
                nevigationDrawer.setVisibility(View.GONE);
                break;
            case R.id.submit_form_data:
                sendDataToServer();
                break;
            case R.id.sound_camp:
                if (Utils.isOnline(MainActivity.this)) {
                    openBrowserFromApplication(Constants.ICONS_SOUND_CLOUD);
                }
                break;
            case R.id.afrp:
                if (Utils.isOnline(MainActivity.this)) {
                    openBrowserFromApplication(Constants.ICONS_AFRP_STREAM);
                }
                break;
            case R.id.featured_visualizer:
                if (Utils.isOnline(MainActivity.this)) {
                    openBrowserFromApplication(Constants.ICONS_FEATURE_VISUALIZER);
                }
                break;
            case R.id.goToFullMobileSite:
                if (Utils.isOnline(MainActivity.this)) {
                    openBrowserFromApplication(Constants.WebsiteUrl);
                }
                break;
            default:
                nevigationDrawer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing when offline or when Validations rejects the input; Validations shows its own
     * toast in that case.
     */
    private void sendDataToServer() {
        if (Utils.isOnline(this)) {
            if (Validations()) {
                // A new dialog is made for each submission and is dismissed on every response and
                // on failure.
                progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setMax(100);
                progressDialog.setMessage("Please wait....");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                // Both values are trimmed exactly as Validations trimmed them, so the text that
                // passed the checks is the text sent.
                Call<ResponceModel> modelCall = apiInterface.freeRepost(email.getText().toString().trim(), soundCloudUrl.getText().toString().trim());

                Utils.hideKeyboard(MainActivity.this);

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so they can touch views directly.
                modelCall.enqueue(new Callback<ResponceModel>() {
                    @Override
                    public void onResponse(Call<ResponceModel> call, Response<ResponceModel> response) {
                        // Dismissing first clears the spinner on every status branch below.
                        progressDialog.dismiss();

                        // A 400 shows the server's message when its error body holds one. Any
                        // code other than 200 or 400 gets the generic text.
                        if (response.code() == 400) {
                            // Retrofit leaves body() null for error responses, so the message is
                            // read from errorBody().
                            ResponceModel error = null;
                            try {
                                error = new Gson().fromJson(response.errorBody().charStream(), ResponceModel.class);
                            } catch (JsonParseException e) {
                                // Not JSON: error stays null and the generic text is shown.
                            }
                            if (error != null) {
                                Utils.showToast(MainActivity.this, error.getMessage());
                            } else {
                                Utils.showToast(MainActivity.this, "Please try again");
                            }
                        } else if (response.code() == 200) {
                            // Only a 200 clears the form, so after an error the user can correct
                            // the input and resend.
                            email.setText("");
                            soundCloudUrl.setText("");
                            Utils.showToast(MainActivity.this, response.body().getMessage());
                        } else {
                            Utils.showToast(MainActivity.this, "Please try again");
                        }
                    }

                    // Called on network or conversion errors; only the spinner is cleared and no
                    // message is shown.
                    @Override
                    public void onFailure(Call<ResponceModel> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });

            }
        }
    }

    private boolean Validations() {

        if (!URLUtil.isValidUrl(soundCloudUrl.getText().toString().trim())) {
            url = soundCloudUrl.getText().toString().trim();
            soundCloudUrl.performClick();
            Toast.makeText(this, "Sound Cloud Url is not valid", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Utils.isValidEmail(email.getText().toString().trim())) {
            Email = email.getText().toString().trim();
            email.performClick();
            Toast.makeText(this, "Email is not valid", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * ACTION_VIEW with the parsed address lets the system pick a browser or matching app to show
     * it.
     */
    private void openBrowserFromApplication(String url) {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browse);
    }

    /**
     * List order fixes the drawer positions used in listViewClickEvent, with the nav icon at 0
     * and twitter at 6.
     */
    private ArrayList<Integer> getArrayList() {
        ArrayList<Integer> icons = new ArrayList<>();
        // Rows are added in the order listViewClickEvent expects, starting with the nav icon at 0.
        icons.add(R.mipmap.nav);
        icons.add(R.mipmap.cloud);
        icons.add(R.mipmap.spotify);
        icons.add(R.mipmap.ytube);
        icons.add(R.mipmap.fb);
        icons.add(R.mipmap.ints);
        icons.add(R.mipmap.twitter);
        return icons;
    }

}
