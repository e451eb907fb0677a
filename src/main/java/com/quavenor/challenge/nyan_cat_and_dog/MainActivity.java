/*
 * Main screen that lists videos read from string-array resources and lets the user watch,
 * download, cancel or delete them, and that shows a list of promoted apps fetched as JSON along
 * with banner and interstitial ads. onCreate builds the video list and its adapter, sets up the
 * ads and the apps list, and registers a receiver for finished downloads; onResume rescans storage
 * to refresh each online video's state. A video's downloadId is nonzero while a download is
 * pending: the download button sets it, and the completion receiver, cancel and delete reset it to
 * 0. The static lists, currentVideo and downloadManager are shared by every instance of this
 * activity and live as long as the process.
 */
package com.quavenor.challenge.nyan_cat_and_dog;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.quavenor.challenge.nyan_cat_and_dog.adapter.AppAdapter;
import com.quavenor.challenge.nyan_cat_and_dog.adapter.VideoAdapter;
import com.quavenor.challenge.nyan_cat_and_dog.application.StarterApplication;
import com.quavenor.challenge.nyan_cat_and_dog.constants.Constants;
import com.quavenor.challenge.nyan_cat_and_dog.model.AppInfo;
import com.quavenor.challenge.nyan_cat_and_dog.model.VideoInfo;
import com.quavenor.challenge.nyan_cat_and_dog.util.AppPrefs;
import com.quavenor.challenge.nyan_cat_and_dog.util.ImageLoader;
import com.facebook.ads.AdSettings;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters call back into onAppClick, onVideoItemClick and onVideoButtonClick with the
 * position of the tapped row.
 */
public class MainActivity extends AppCompatActivity implements AppAdapter.AppClickListener, VideoAdapter.VideoClickListener, VideoAdapter.VideoLongClickListener {

  /**
   * Stays null until the first enqueueDownload call assigns it. While it is null, the completion
   * receiver ignores broadcasts and the cancel button does nothing.
   */
  public static DownloadManager downloadManager;
  /**
   * The video picked by the watch button, set just before VideoActivity is started.
   */
  public static VideoInfo currentVideo;

  /**
   * Filled only by fetchApps. Because it is static and guarded by appsLoaded, entries fetched once
   * are reused by later instances without a new request.
   */
  public static ArrayList<AppInfo> appList = new ArrayList<>();
  /**
   * Replaced by the result of loadVideos in each onCreate, so positions coming from the adapter
   * index this list.
   */
  public static ArrayList<VideoInfo> videoList = new ArrayList<>();

  /**
   * Set as soon as any response arrives, even if parsing then fails. A request error leaves it
   * false, so the next onCreate fetches again.
   */
  private static boolean appsLoaded = false;
  /**
   * Chooses which network toggleInterstitial tries next. It is static, so the alternation carries
   * over when the activity is recreated.
   */
  private static boolean showFacebookInterstitial = true;

  private LinearLayoutManager layoutManager;
  private RelativeLayout appsContainer;
  private RelativeLayout mainContainer;
  private AppAdapter appsAdapter;
  private AppPrefs prefs;
  private AdView adView;

  private com.facebook.ads.InterstitialAd facebookInterstitial;
  private InterstitialAd adMobInterstitial;

  private VideoAdapter videosAdapter;

  /**
   * Registered in onCreate and unregistered in onDestroy, so it only hears downloads that finish
   * while this instance exists.
   */
  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      // The id sent with the broadcast is the same value enqueueDownload returned and the download
      // button stored on the video.
      long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

      if (downloadManager != null) {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor c = downloadManager.query(query);
        // The query filters by a single id, so at most the first row matters.
        if (c.moveToFirst()) {
          int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);

          // Failed downloads keep their downloadId, so the item still counts as pending
          // until cancelled.
          if (c.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {

            for (int i = 0; i < videoList.size(); i++) {

              // A pending download keeps its DownloadManager id in downloadId, so the finished
              // broadcast is matched to its video by that id. A downloadId of 0 means no download is
              // pending.
              if (videoList.get(i).getDownloadId() == downloadId) {

                // Builds the same Documents/<appTag>/<fileName>.<extension> path used by
                // enqueueDownload, loadVideos and onResume; all four places must stay in step or a
                // finished file will not be found.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + Constants.appTag + File.separator), videoList.get(i).getFileName() + "." + videoList.get(i).getExtension());

                // Setting downloadId back to 0 clears the pending state. onResume treats the file as
                // downloaded only when downloadId is 0 and the file exists.
                videoList.get(i).setDownloadId(0);
                videoList.get(i).setDownloaded(true);
                // From here on, watching plays the local copy instead of the source URL.
                videoList.get(i).setLocalPath(Uri.fromFile(dir).getPath());

                if (videosAdapter != null) {
                  videosAdapter.notifyDataSetChanged();
                }
                // Tells the user which title finished, filling its title into the loading_end
                // format string.
                Toast.makeText(context, String.format(getString(R.string.loading_end), videoList.get(i).getTitle()), Toast.LENGTH_LONG).show();
                // Only one video can hold a given id, so the search stops at the first match.
                break;
              }
            }
          }
        }
        // Closed once the row has been checked, whether or not it matched a video.
        c.close();
      }
    }
  };

  static {
    // Runs once when the class loads, before any layout is inflated, so AppCompat can load vector
    // drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Opens a dialog for the tapped promoted app showing its logo and message; confirming opens its
   * store page. The position indexes the static appList.
   */
  @Override
  public void onAppClick(int position, View view) {

    final AppInfo appInfo = appList.get(position);
    final Dialog dialog = new Dialog(this);

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_apps);

    TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
    Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
    Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
    ImageView ivLogo = (ImageView) dialog.findViewById(R.id.ivLogo);

    // The placeholder shows until the logo at the app's image URL has loaded.
    ImageLoader.with(this).asBitmap().load(appInfo.getImageUrl()).placeholder(R.drawable.no_image_thumbnail).centerCrop().into(ivLogo);

    // When a description is present, it is shown above the install message, separated by a blank line.
    String message = (appInfo.getDescription() == null || appInfo.getDescription().equals("") ? getString(R.string.install_app_message) : String.format("%s\n\n%s", appInfo.getDescription(), getString(R.string.install_app_message)));
    tvContent.setText(message);

    btnExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });

    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The store page is addressed by the package name taken from the JSON entry.
        String appUrl = "https://play.google.com/store/apps/details?id=" + appInfo.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appUrl));

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> resolvedActivity = packageManager.queryIntentActivities(intent, 0);
        // Starting an intent that no activity can handle would throw, so the handlers are queried
        // first and an error toast is shown when none exist.
        if (resolvedActivity.size() > 0) {
          startActivity(intent);

        } else {
          Toast.makeText(MainActivity.this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        }
        // The dialog closes whether or not the store could be opened.
        dialog.dismiss();
      }
    });

    dialog.setCancelable(true);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  /**
   * The grant result is not acted on here; the download button checks the permission again the
   * next time it is tapped.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
  }

  /**
   * Queues the video's source URL with the system DownloadManager and returns the id it assigns.
   * As a side effect it sets the static downloadManager that the receiver and the cancel button
   * rely on.
   */
  private long enqueueDownload(VideoInfo videoInfo) {

    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoInfo.getSource()));
    request.setTitle(videoInfo.getTitle());
    request.setDescription(String.format(getString(R.string.loading_file), videoInfo.getTitle()));
    // The returned id is stored in the video's downloadId and is later used to match the
    // completion broadcast and to cancel.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, Constants.appTag + File.separator + videoInfo.getFileName() + "." + videoInfo.getExtension());

    // This id is nonzero; the caller stores it on the video to mark the download as pending.
    return downloadManager.enqueue(request);
  }

  /**
   * Builds one VideoInfo per entry of video_files. The titles, images and comments arrays are read
   * at the same index, but only when their length equals that of video_files; otherwise a default
   * title is used and the image and subtitle are left unset.
   */
  private ArrayList<VideoInfo> loadVideos(Context context) {

    ArrayList<VideoInfo> videoList = new ArrayList<>();

    String[] videoFiles = getResources().getStringArray(R.array.video_files);
    String[] videoTitles = getResources().getStringArray(R.array.video_titles);
    String[] videoImages = getResources().getStringArray(R.array.video_images);
    String[] videoComments = getResources().getStringArray(R.array.video_comments);

    for (int i = 0; i < videoFiles.length; i++) {

      VideoInfo videoInfo = new VideoInfo();
      videoInfo.setSource(videoFiles[i]);

      // An entry containing "http" in any letter case is treated as an online video; any other
      // entry is taken as the name of a bundled raw resource.
      if (videoInfo.getSource().toLowerCase().contains("http".toLowerCase())) {
        videoInfo.setAvailable(true);
        // The extension is everything after the last dot and the base name is the part after the
        // last slash without it. For example, an entry ending in "/clips/cat.mp4" gives extension
        // "mp4" and file name "cat". An entry with no dot makes the whole entry the extension.
        videoInfo.setExtension(videoInfo.getSource().substring(videoInfo.getSource().lastIndexOf(".") + 1));
        videoInfo.setFileName(videoInfo.getSource().substring(videoInfo.getSource().lastIndexOf("/") + 1).replace("." + videoInfo.getExtension(), ""));

        File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + Constants.appTag + File.separator), videoInfo.getFileName() + "." + videoInfo.getExtension());
        // A copy left in storage by an earlier download is picked up here, so it plays offline
        // without downloading again.
        boolean downloaded = videoFile.exists();
        if (downloaded) {
          videoInfo.setDownloaded(true);
        }
        // Without a local copy, the local path falls back to the source URL so the video can be
        // streamed.
        videoInfo.setLocalPath(downloaded ? Uri.fromFile(videoFile).getPath() : videoInfo.getSource());
      } else {
        // Bundled video played from the raw resources.
        videoInfo.setLocalPath("android.resource://" + getPackageName() + "/raw/" + videoInfo.getSource());
        // Bundled videos count as not online but already downloaded, so the watch check in
        // onVideoButtonClick passes without a network.
        videoInfo.setAvailable(false);
        videoInfo.setDownloaded(true);
      }

      // Missing or empty titles fall back to the title_audio_if_null string plus a 1-based number;
      // for example, the third entry without a title gets that string followed by " 3".
      videoInfo.setTitle(videoFiles.length == videoTitles.length && videoTitles[i] != null && !videoTitles[i].equals("") ? videoTitles[i] : String.format("%s %s", context.getString(R.string.title_audio_if_null), i + 1));
      if (videoFiles.length == videoImages.length && videoImages[i] != null && !videoImages[i].equals("")) {
        videoInfo.setImagePath(videoImages[i]);
      }
      if (videoFiles.length == videoComments.length && videoComments[i] != null && !videoComments[i].equals("")) {
        videoInfo.setSubtitle(videoComments[i]);
      }

      videoList.add(videoInfo);
    }
    return videoList;
  }

  /**
   * Deletes the file at the video's local path. On success it returns the item to its online,
   * not-downloaded state, with localPath back to the source URL, and redraws that row; on failure
   * the state is left as is and an error toast is shown. It is called only from the delete
   * confirmation dialog.
   */
  private void deleteVideo(int position) {

    File file = new File(videoList.get(position).getLocalPath());
    if (file.delete()) {
      Toast.makeText(this, getString(R.string.file_removed_with_success), Toast.LENGTH_SHORT).show();
      videoList.get(position).setDownloaded(false);
      videoList.get(position).setDownloadId(0);
      videoList.get(position).setLocalPath(videoList.get(position).getSource());

      if (videosAdapter != null) {
        videosAdapter.notifyItemChanged(position);
      }
    } else {
      Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * True only when there is an active network that reports itself connected; with no active
   * network the result is false.
   */
  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  /**
   * Returns false for a null name, or when the package manager throws NameNotFoundException
   * because the package is not installed.
   */
  private boolean isPackageInstalled(String packagename) {
    if (packagename != null) {
      PackageManager packageManager = getPackageManager();
      try {
        packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        return true;
      } catch (PackageManager.NameNotFoundException e) {
        return false;
      }
    }
    return false;
  }

  /**
   * Shows an indefinite snackbar whose OK action requests WRITE_EXTERNAL_STORAGE with request code
   * 1001. The result arrives in onRequestPermissionsResult, which does nothing with it.
   */
  private void showStoragePermissionSnackbar() {

    Snackbar snackbar = Snackbar.make(mainContainer, R.string.permission_storage_ask, Snackbar.LENGTH_INDEFINITE)
        .setAction("OK", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
          }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color));

    View snackBarView = snackbar.getView();
    snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.snackbar_bg));
    TextView tvSnackText = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);
    tvSnackText.setTextColor(ContextCompat.getColor(this, R.color.snackbar_text_color));
    // Allows up to five lines so the full permission message can be shown.
    tvSnackText.setMaxLines(5);

    snackbar.show();
  }

  private boolean hasStoragePermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Sends a Volley request for the JSON array at Constants.appsUrl through the application-wide
   * queue; Volley calls the listeners on the main thread, so they can update views directly.
   * Parsed entries are appended to the static appList.
   */
  private void fetchApps() {

    JsonArrayRequest request = new JsonArrayRequest(Constants.appsUrl, new Response.Listener<JSONArray>() {

      @Override
      public void onResponse(JSONArray response) {

        AppInfo appInfo;
        appsLoaded = true;

        try {

          for (int i = 0; i < response.length(); i++) {

            // getString throws JSONException when a key is missing, which stops the loop and hides
            // the container; entries already added stay in appList.
            JSONObject obj = (JSONObject) response.get(i);

            appInfo = new AppInfo();

            appInfo.setTitle(obj.getString("title"));
            // The store URL and the installed check use the package name.
            appInfo.setDescription(obj.getString("description"));
            appInfo.setImageUrl(obj.getString("image"));
            appInfo.setPackageName(obj.getString("package"));

            // An entry is kept only when all four fields are non-empty and its package is not
            // installed on this device, so apps the user already has are not promoted.
            if (!appInfo.getTitle().equals("") && !appInfo.getDescription().equals("") && !appInfo.getPackageName().equals("") && !appInfo.getImageUrl().equals("") && !isPackageInstalled(appInfo.getPackageName())) {
              appList.add(appInfo);
            }
          }

          // The section is shown only when at least one entry has passed the filter.
          if (appList.size() > 0) {

            appsContainer.setVisibility(View.VISIBLE);
            appsAdapter.notifyDataSetChanged();
          } else {
            appsContainer.setVisibility(View.GONE);
          }

        } catch (JSONException e) {
          e.printStackTrace();
          appsContainer.setVisibility(View.GONE);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // On a request error the section is hidden and appsLoaded stays false, so a later onCreate
        // retries.
        appsContainer.setVisibility(View.GONE);
      }
    });

    StarterApplication.getInstance().addToRequestQueue(request);
  }

  /**
   * Tapping the row itself does nothing; only its buttons act, through onVideoButtonClick.
   */
  @Override
  public void onVideoItemClick(int position, View view) {
  }

  /**
   * Dispatches on the id of the tapped button: watch, download, cancel or delete for the video at
   * that position.
   */
  @Override
  public void onVideoButtonClick(final int position, View view) {

    if (videoList.get(position) != null) {

      if (view.getId() == R.id.btnWatch) {

        currentVideo = videoList.get(position);

        // Playback is allowed for a bundled video, for one already downloaded, or for an online
        // one while a network is connected. An online video that is not downloaded, tapped while
        // offline, gets the error toast instead.
        if (!currentVideo.isAvailable() || currentVideo.isDownloaded() || (currentVideo.isAvailable() && isNetworkAvailable())) {

          // Storing the position lets the next onCreate scroll back to this row.
          prefs.setLastVideo(position);
          startActivity(new Intent(MainActivity.this, VideoActivity.class));
          MainActivity.this.finish();

          // The interstitial check runs before the click counter is increased, so it sees the
          // count from before this click.
          toggleInterstitial();

          prefs.setIncUseMainClick(prefs.getIncUseMainClick() + 1);

        } else {
          Toast.makeText(this, getString(R.string.video_player_error_online), Toast.LENGTH_SHORT).show();
        }

      } else if (view.getId() == R.id.btnDownload) {

        // Without storage permission, nothing is queued; the user is asked for permission and must
        // tap download again.
        if (!hasStoragePermission()) {
          showStoragePermissionSnackbar();
          return;
        }
        if (isNetworkAvailable()) {
          VideoInfo videoInfo = videoList.get(position);
          // Storing the nonzero id marks the item as pending until the completion broadcast or a
          // cancel resets it.
          videoInfo.setDownloadId(enqueueDownload(videoInfo));

          Toast.makeText(this, String.format(getString(R.string.loading_file), videoInfo.getTitle()), Toast.LENGTH_SHORT).show();

          if (videosAdapter != null) {
            videosAdapter.notifyItemChanged(position);
          }
        } else {
          Toast.makeText(this, getString(R.string.video_player_error_download), Toast.LENGTH_SHORT).show();
        }

      } else if (view.getId() == R.id.btnCancel) {

        // If nothing has been queued yet, there is no DownloadManager to cancel against, so the
        // tap is ignored.
        if (downloadManager == null) {
          return;
        }
        VideoInfo videoInfo = videoList.get(position);
        // Removes the download from the system queue, and resetting the id to 0 ends the pending
        // state for this item.
        downloadManager.remove(videoInfo.getDownloadId());
        videoInfo.setDownloadId(0);
        Toast.makeText(this, String.format(getString(R.string.cancel_download_file), videoInfo.getTitle()), Toast.LENGTH_SHORT).show();

        if (videosAdapter != null) {
          videosAdapter.notifyItemChanged(position);
        }
      } else if (view.getId() == R.id.btnDelete) {
        // The dialog is not cancelable, so only its two buttons close it; the captured position is
        // what deleteVideo acts on.
        final VideoInfo videoInfo = videoList.get(position);

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirm);

        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tvConfirm);
        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);

        tvConfirm.setText(String.format(getString(R.string.confirm_delet_file), videoInfo.getTitle()));

        btnExit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            deleteVideo(position);
            dialog.dismiss();
          }
        });
        dialog.show();
      }
    }
  }

  /**
   * Back opens SplashActivity and finishes this screen instead of leaving the app.
   */
  @Override
  public void onBackPressed() {
    startActivity(new Intent(MainActivity.this, SplashActivity.class));
    finish();
  }

  /**
   * Sets up the screen in order: views, rating button, video list and adapter, scroll position,
   * interstitials, banner, the apps section, and the download receiver.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    prefs = new AppPrefs(this);

    appsContainer = (RelativeLayout) findViewById(R.id.containerApps);
    RecyclerView rvApps = (RecyclerView) findViewById(R.id.rvApps);
    mainContainer = (RelativeLayout) findViewById(R.id.containerMain);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
    RecyclerView rvVideo = (RecyclerView) findViewById(R.id.rvVideo);

    FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
    // The floating button opens a rating dialog with an animated star image and a button that
    // opens the app's store page.
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_vote);

        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        ImageView ivStars = (ImageView) dialog.findViewById(R.id.ivStars);

        ivStars.setImageResource(R.drawable.stars_list);
        // The stars_list drawable must be an AnimationDrawable for this cast; it is started in
        // onShow, once the dialog is displayed.
        final AnimationDrawable animStars = (AnimationDrawable) ivStars.getDrawable();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialog) {
            animStars.start();
          }
        });

        tvContent.setText(String.format(getString(R.string.vote_message), getString(R.string.app_name)));

        btnExit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.challenge.nyan_cat_and_dog"));

            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> resolvedActivity = packageManager.queryIntentActivities(intent, 0);
            if (resolvedActivity.size() > 0) {
              startActivity(intent);
            } else {
              Toast.makeText(MainActivity.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();
          }
        });

        dialog.show();
      }
    });
    tvTitle.setText(getString(R.string.label_main));
    setSupportActionBar(toolbar);
    // Rebuilds the static list on every creation, so download states are read fresh from storage.
    videoList = loadVideos(this);

    rvVideo.setHasFixedSize(false);
    videosAdapter = new VideoAdapter(videoList, this);
    rvVideo.setAdapter(videosAdapter);
    videosAdapter.setClickListener(this);
    videosAdapter.setLongClickListener(this);

    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvVideo.setLayoutManager(layoutManager);
    // Restores the row the user last watched, as saved in prefs when the watch button was pressed.
    layoutManager.scrollToPosition(prefs.getLastVideo());

    if (!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".equals("")) {

      // Loaded here so the ad may already be ready when toggleInterstitial later checks isLoaded.
      adMobInterstitial = new InterstitialAd(this);
      adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

      AdRequest.Builder adRequestBuilder;

      // When the user is in the EEA or their location is unknown, and their consent is
      // non-personalized, the "npa" extra set to "1" asks AdMob for non-personalized ads.
      if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        adRequestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
      } else {
        adRequestBuilder = new AdRequest.Builder();
      }

      AdRequest adRequest = adRequestBuilder.build();
      adMobInterstitial.loadAd(adRequest);
    }

    // Init facebookInterstitial.
    if (!"YOUR_FB_PLACEMENT_ID_1".equals("") && !"YOUR_FB_PLACEMENT_ID_2".equals("") && !"YOUR_FB_PLACEMENT_ID_1".equals("") && !"YOUR_FB_PLACEMENT_ID_2".equals("") && !"YOUR_FB_PLACEMENT_ID_1".equals("")) {

      // Rotate between the two placements on each launch.
      switch (prefs.getIncUsePubInterFb()) {
        // The stored counter steps default→2→3→4→5→1, and the next launch falls to default again.
        // For example, starting from a stored 1, the launches use placement 1, 2, 1, 2, 1, then 1
        // again as the cycle restarts.
        case 2:
          prefs.setIncUsePubInterFb(3);
          facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_2");
          break;
        case 3:
          prefs.setIncUsePubInterFb(4);
          facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_1");
          break;
        case 4:
          prefs.setIncUsePubInterFb(5);
          facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_2");
          break;
        case 5:
          prefs.setIncUsePubInterFb(1);
          facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_1");
          break;
        default:
          prefs.setIncUsePubInterFb(2);
          facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_PLACEMENT_ID_1");
          break;
      }
      List<String> testDevices = new ArrayList<>();
      // Registers the values in Constants.emptyValues as test devices with the Facebook ads
      // library before the ad is loaded.
      testDevices.addAll(Arrays.asList(Constants.emptyValues));
      AdSettings.addTestDevices(testDevices);
      facebookInterstitial.loadAd();
    }

    // Init banner adView.
    if (!"YOUR_ADMOB_BANNER_UNIT_ID".equals("")) {

      // The banner is placed in containerAds, whose visibility then follows the ad listener:
      // hidden when loading fails, and shown when an ad loads or opens.
      final RelativeLayout adsContainer = (RelativeLayout) findViewById(R.id.containerAds);

      adView = new AdView(this);
      adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
      adView.setAdSize(AdSize.SMART_BANNER);
      adsContainer.addView(adView);

      AdRequest.Builder adRequestBuilder;

      if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        adRequestBuilder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
      } else {
        adRequestBuilder = new AdRequest.Builder();
      }

      final AdRequest adRequest = adRequestBuilder.build();
      adView.loadAd(adRequest);
      adView.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
          super.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int i) {
          super.onAdFailedToLoad(i);
          adsContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAdLeftApplication() {
          super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
          super.onAdOpened();
          adsContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          adsContainer.setVisibility(View.VISIBLE);
        }
      });
    }

    // The apps section exists only when an apps URL is set. When apps were already loaded in this
    // process, the static list is shown again without another request.
    if (!Constants.appsUrl.equals("")) {

      rvApps.setHasFixedSize(true);
      appsAdapter = new AppAdapter(appList, this);
      rvApps.setAdapter(appsAdapter);
      appsAdapter.setClickListener(this);
      rvApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

      if (!appsLoaded) {
        fetchApps();
      } else {
        if (appList.size() > 0) {
          appsContainer.setVisibility(View.VISIBLE);
          appsAdapter.notifyDataSetChanged();
        }
      }

    } else {
      appsContainer.setVisibility(View.GONE);
    }

    if (downloadReceiver != null) {
      // Listens for every DownloadManager completion; the receiver itself matches the broadcast's
      // id to a video.
      registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
  }

  @Override
  public void onDestroy() {
    // Releases the banner, the receiver and the Facebook interstitial before the activity is torn
    // down.
    if (adView != null) {
      adView.destroy();
    }
    if (downloadReceiver != null) {
      unregisterReceiver(downloadReceiver);
    }
    if (facebookInterstitial != null) {
      facebookInterstitial.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (adView != null) {
      // Pauses the banner while the screen is not in the foreground; onResume resumes it.
      adView.pause();
    }
    super.onPause();
  }

  /**
   * Rechecks storage for each online video so that files deleted or finished elsewhere are
   * reflected when returning to this screen. A video with a pending download is shown as not
   * downloaded even if its file already exists.
   */
  @Override
  public void onResume() {

    /*
     * Refresh the download state of the online videos.
     */
    for (int i = 0; i < videoList.size(); i++) {

      // Bundled videos are skipped and keep the downloaded state given to them in loadVideos.
      if (videoList.get(i).isAvailable()) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + File.separator + Constants.appTag + File.separator), videoList.get(i).getFileName() + "." + videoList.get(i).getExtension());

        if (videoList.get(i).getDownloadId() == 0 && file.exists()) {
          videoList.get(i).setDownloaded(true);
          videoList.get(i).setLocalPath(Uri.fromFile(file).getPath());
        } else {
          videoList.get(i).setDownloaded(false);
          // Without a finished local file, playback falls back to streaming from the source URL.
          videoList.get(i).setLocalPath(videoList.get(i).getSource());
        }
      }
    }
    if (videosAdapter != null) {
      videosAdapter.notifyDataSetChanged();
    }

    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  // On every second watch click, shows the Facebook and the AdMob interstitial in turn.
  private void toggleInterstitial() {

    // Acts only when the stored click count is even. Because the counter is increased after this
    // call, the 1st, 3rd and 5th watch clicks land on counts 0, 2 and 4.
    if (prefs.getIncUseMainClick() % 2 == 0) {

      if (showFacebookInterstitial) {
        // The flag flips even when the Facebook ad is not loaded, so the next turn goes to AdMob
        // regardless.
        showFacebookInterstitial = false;
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
          facebookInterstitial.show();
        }
      } else {
        showFacebookInterstitial = true;
        if (adMobInterstitial != null) {
          if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
          }
        }
      }
    }
  }
}
