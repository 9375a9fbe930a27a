/*
 * Hosts the main screen: a header with back, favorite, share-link and profile buttons plus a
 * category spinner, above a container that holds a stack of fragments. changeFragment builds the
 * requested fragment, logs the screen to analytics, and passes it to switchContent. switchContent
 * adds it, hides the fragment below it and pushes it onto the inherited fragmentStack.
 * onBackPressed pops that stack, or exits on a second back press once only one entry is left. A
 * spinner selection stores a shared filter type and re-filters the home fragment. A banner ad
 * shows only after it loads, and a full-screen ad is shown as soon as it loads.
 */
package com.zenritix.facehot;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.base.BaseActivity;
import com.zenritix.hotface.base.BaseFragment;
import com.zenritix.hotface.dialog.ProfileDialog;
import com.zenritix.hotface.dialog.ShareLinkDialog;
import com.zenritix.hotface.fragment.FavoriteFragment;
import com.zenritix.hotface.fragment.HomeFragment;
import com.zenritix.hotface.models.FilterType;
import com.zenritix.hotface.utils.Constants;

import java.util.Iterator;
import java.util.Locale;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener{

	private static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";

	public ImageView imvMenuFavorite, imvPerson;
	public Spinner btnChooseCategory;
	public Button btnBack;
	public ImageView imvAdd;
	private ProfileDialog profileDialog;
	/** Full screen ads */
	private InterstitialAd mInterstitial = null;
	/***
	 * Banner ads
	 */
	private AdView mAdView = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Must follow setContentView, because loadBannerAd looks up the ad view in this layout.
        loadBannerAd();
       
        imvMenuFavorite = (ImageView) this.findViewById(R.id.menu_favorite);
        imvPerson = (ImageView) this.findViewById(R.id.menu_person);
        btnBack =  (Button) this.findViewById(R.id.menu_back);
        btnChooseCategory = (Spinner) this.findViewById(R.id.choose_category);
        imvAdd = (ImageView) this.findViewById(R.id.menu_share_link);
        
        // onItemSelected maps spinner positions 0 to 4 to filter types, so the order of entries in
        // this array decides which filter each label applies.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.categories_array, R.layout.current_item_spinner);
        adapter.setDropDownViewResource(R.layout.dropdown_item_spinner);
        
        btnChooseCategory.setAdapter(adapter);
        btnChooseCategory.setOnItemSelectedListener(this);
        
        imvMenuFavorite.setOnClickListener(this);
        imvAdd.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        imvPerson.setOnClickListener(this);
        // Runs after the header views are bound, because the HOME branch hides them and the stack
        // it clears starts out empty.
        changeFragment(BaseFragment.FragmentEnums.HOME, true, null);
        
        countBackPress = 0;
        handlerBackPress = new Handler();
    }
    
    /***
     * Full screen ads
     */
    public void showFullScreenAds() {
    	// The interstitial and its listener are created once and reused. Each call starts a fresh
    	// load, and the listener shows the ad when that load finishes; a failed load shows nothing
    	// and is not retried.
    	if (mInterstitial == null) {
    		mInterstitial = new InterstitialAd(this);
        	mInterstitial.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));
        	
        	mInterstitial.setAdListener(new AdListener() {
    			
    			@Override
    			public void onAdLoaded() {
    				mInterstitial.show();
    			}
    			
    			@Override
    			public void onAdFailedToLoad(int errorCode) {
    			}
    			
    		});
		}
    	mInterstitial.loadAd(new AdRequest.Builder().build());
    }
    
    private void loadBannerAd() {
    	// The listener is attached only the first time. Later calls, such as the one on each
    	// spinner selection, only request a new ad, which shows or hides the banner when it
    	// arrives.
    	if (mAdView == null) {
    		mAdView = (AdView) findViewById(R.id.adView);
    		mAdView.setAdListener(new AdListener() {
    			
    			@Override
    			public void onAdLoaded() {
    				mAdView.setVisibility(View.VISIBLE);
    			}
    			
    			@Override
    			public void onAdFailedToLoad(int errorCode) {
    				mAdView.setVisibility(View.GONE);
    			}
    			
    		});
    	}
    	
    	mAdView.loadAd(new AdRequest.Builder().build());
    }
    
    public void switchContent(Fragment fragment, boolean isAddBackStack, String TAG) {
		// A null fragment, or one already on the stack, does nothing; the check compares
		// instances, not classes.
		if (fragment != null && !fragmentStack.contains(fragment)) {
			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			
			ft.setCustomAnimations(R.anim.slide_horizontal_left, android.R.anim.fade_out,
					android.R.anim.fade_in, android.R.anim.fade_out);

			ft.add(R.id.main_container, fragment, TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

			// Drops any stacked fragment of the same class in a separate transaction, so the stack
			// holds at most one per class. With a stack of [Home, Favorite], adding a new Favorite
			// removes the old one first, then hides Home.
			removeBackStack(fragment.getClass().getSimpleName());
			
			// Checked after the same-class removal, so the fragment hidden here is the one that
			// really ends up underneath.
			if (fragmentStack.size() > 0) {
				fragmentStack.lastElement().onPause();
				ft.hide(fragmentStack.lastElement());
			}
			
			// A fragment added with false stays in the container but is not on the stack, so back
			// presses and removeBackStack never remove it.
			if (isAddBackStack == true) {
				fragmentStack.push(fragment);
			}
			
			ft.commitAllowingStateLoss();
		}
	}
    
    public void removeBackStack() {
    	// The size is read before the loop because each pop shrinks the stack; an empty stack
    	// commits an empty transaction.
    	int backStackCount = fragmentStack.size();
    	
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	
    	for (int index = 0; index < backStackCount; index++) {
    		ft.remove(fragmentStack.pop());
    	}
    	
    	ft.commitAllowingStateLoss();
    }
    
    public void removeBackStack(String tag){
    	
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	
    	// Removing through the iterator lets entries leave the stack while it is being walked.
    	Iterator<Fragment> iterator = fragmentStack.iterator();
    	while (iterator.hasNext()) {
    		Fragment fragment = iterator.next();
    		String name = fragment.getClass().getSimpleName();
    		if (name.equals(tag)) {
    			ft.remove(fragment);
    			iterator.remove();
    		}
		}
    	
    	ft.commitAllowingStateLoss();
    	
    }
    
	public void showBackIcon() {
		btnBack.setVisibility(View.VISIBLE);
	}
    
    public void hideIcons(){
    	btnBack.setVisibility(View.GONE);
    	imvMenuFavorite.setVisibility(View.GONE);
    	btnChooseCategory.setVisibility(View.GONE);
    	imvAdd.setVisibility(View.GONE);
    	imvPerson.setVisibility(View.GONE);
    }
    
    private int countBackPress;
    private Handler handlerBackPress;
    
    @Override
    public void onBackPressed() {
    	// With two or more entries, the top one is removed and the one below is shown again and
    	// becomes mainFragment. The fragments' onPause and onResume are called directly here,
    	// because hiding and showing do not run those callbacks.
    	int backStackCount = fragmentStack.size();
    	FragmentTransaction ft = fragmentManager.beginTransaction();
    	
    	if (backStackCount > 1) {
	    		fragmentStack.lastElement().onPause();
	    		
	    		ft.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
	    		ft.remove(fragmentStack.pop());
	    		
	    		fragmentStack.lastElement().onResume();
	    		ft.show(fragmentStack.lastElement());
	    		ft.commitAllowingStateLoss();
	    		
	    		mainFragment = fragmentStack.lastElement();
	    }
	    	
    	else {
    		// Exit only on a second back press within 5 seconds
			if (countBackPress == 0) {
				countBackPress++;
				Toast.makeText(this, getString(R.string.lbl_press_one_more_time_to_exit), Toast.LENGTH_SHORT).show();
				// After 5000 ms the counter goes back to 0, so a later press shows the toast again
				// instead of exiting.
				handlerBackPress.postDelayed(new Runnable() {
					@Override
					public void run() {
						countBackPress = 0;
					}
				}, 5000);
			}
			else
				super.onBackPressed();
	    	}
    }
	
	/**
	 * HOME and any other value clear the whole stack and hide the header icons before adding a
	 * home fragment; FAVORITE_LIST keeps the stack and shows the back button. The TAG chosen here
	 * is both the analytics screen name and the fragment tag.
	 */
	public void changeFragment(BaseFragment.FragmentEnums tag, boolean isAddBackStack, Bundle args) {
		String TAG = "";
		
		switch (tag) {
			
			case HOME:
				removeBackStack();
				hideIcons();
				mainFragment = new HomeFragment();
				mainFragment.setArguments(args);
				TAG = HomeFragment.TAG;
				break;
			
			case FAVORITE_LIST:
                mainFragment = new FavoriteFragment();
                mainFragment.setArguments(args);
                TAG = FavoriteFragment.TAG;
                showBackIcon();
                break;
				
			default:
				removeBackStack();
				hideIcons();
				mainFragment = new HomeFragment();
				mainFragment.setArguments(args);
				TAG = HomeFragment.TAG;
				break;
		}
		
		GoogleAnalyticsHelper.trackScreen(this, TAG);
		
		switchContent(mainFragment, isAddBackStack, TAG);
	}
    
	/**
	 * A null title is ignored; otherwise it becomes the back button text in upper case for the
	 * device locale.
	 */
	public void setTitle(String title) {
		if (title != null) {
			btnBack.setText(title.toUpperCase(Locale.getDefault()));
		}
	}

	@Override
	public void onClick(View view) {
		// The back button goes through onBackPressed, so it follows the same pop-or-exit rules as
		// the hardware key.
		switch (view.getId()) {
		
		case R.id.menu_back:
			onBackPressed();
			break;

		case R.id.menu_favorite:
			changeFragment(BaseFragment.FragmentEnums.FAVORITE_LIST, true, null);
			break;
			
		case R.id.menu_share_link:
			showShareLinkDialog();
			break;
			
		case R.id.menu_person:
			showProfileDialog();
			break;
			
		default:
			break;
		}
	}
	
	private void showProfileDialog() {
		if (profileDialog == null) {
			profileDialog = new ProfileDialog();
		}

		// One dialog instance is reused, and the check stops a second show while it is already
		// added. Share-link dialogs below are created fresh on every click instead.
		if (!profileDialog.isAdded()) {
			if (mainFragment != null && mainFragment.getTag() != null) {
				GoogleAnalyticsHelper.trackEvent(this, mainFragment.getTag(),
						Constants.CLICK_BUTTON_EVENT,
						Constants.PROFILE_PAGE);
			} else {
				GoogleAnalyticsHelper.trackEvent(this,
						Constants.HOME_PAGE,
						Constants.CLICK_BUTTON_EVENT,
						Constants.PROFILE_PAGE);
			}
			// The tag passed here is the class's simple name, so the dialog can be found under
			// that tag.
			profileDialog.show(fragmentManager, ProfileDialog.class.getSimpleName());
			// Adds it now, so that a second quick tap finds it added.
			fragmentManager.executePendingTransactions();
		}
	}
	
	private void showShareLinkDialog() {
	    if (mainFragment != null && mainFragment.getTag() != null) {
	    	GoogleAnalyticsHelper.trackEvent(this, mainFragment.getTag(),
					Constants.CLICK_BUTTON_EVENT,
					Constants.SHARE_LINK_DIALOG);
		} else {
			GoogleAnalyticsHelper.trackEvent(this,
					Constants.HOME_PAGE,
					Constants.CLICK_BUTTON_EVENT,
					Constants.SHARE_LINK_DIALOG);
		}
	    
	    ShareLinkDialog shareLinkDialog = new ShareLinkDialog();
		// Nothing checks for an open copy, so quick repeated taps can stack several share-link
		// dialogs.
		shareLinkDialog.show(fragmentManager, ShareLinkDialog.class.getSimpleName());
    }	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here and calling onBackPressed keeps one path for back handling;
		// other keys go to the default behaviour.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			onBackPressed();
			return true;
		}
	    
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		FilterType filterType;
		
		// Positions outside 0 to 4 fall back to NEW.
		switch (position) {
		
		case 0:
			filterType = FilterType.NEW;
			break;
		case 1:
			filterType = FilterType.HOT;
			break;
		case 2:
			filterType = FilterType.HAIKICH;
			break;
		case 3:
			filterType = FilterType.ENGLISH_CONVERSATION;
			break;
		case 4:
			filterType = FilterType.NOT_WATCH;
			break;
		
		default:
			filterType = FilterType.NEW;
			break;
		}
		
		// The filter is stored even when home is not on screen, so it is in place when home
		// filters later.
		AppData.setFilterType(filterType);
		
		// Only a visible home fragment re-filters at once. The banner is requested again on each
		// such selection.
		if (mainFragment instanceof HomeFragment) {
			loadBannerAd();
			HomeFragment homeFragment = (HomeFragment) mainFragment;
			homeFragment.filterVideos();
			// The shown label becomes the analytics value. It is read from the adapter, since a
			// spinner restored with the activity reports its selection before it has an item view.
			GoogleAnalyticsHelper.trackEvent(this, HomeFragment.TAG, Constants.FILTER_KEY, parent.getItemAtPosition(position).toString());
		}
	}
	
		@Override
		public void onPause() {
			// The banner is paused before the superclass pause and resumed after the superclass
			// resume, so it only runs while the activity is in the foreground.
			if (mAdView != null) {
				mAdView.pause();
			}
			super.onPause();
			// Reports the app as inactive to Facebook app events, paired with activateApp in
			// onResume.
			AppEventsLogger.deactivateApp(this, FB_APP_ID);
		}
		@Override
		public void onResume() {
			super.onResume();
			if (mAdView != null) {
				mAdView.resume();
			}
			AppEventsLogger.activateApp(this, FB_APP_ID);
		}
		
		/** Called before the activity is destroyed. */
		@Override
		public void onDestroy() {
		  // The ad view is released before the activity goes; it stays null if the layout was
		  // never loaded.
		  if (mAdView != null) {
		    mAdView.destroy();
		  }
		  super.onDestroy();
		}
}
