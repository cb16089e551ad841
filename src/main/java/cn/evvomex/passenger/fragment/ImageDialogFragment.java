/*
 * Shows a set of images in a swipeable dialog, where each page can carry a time and a place
 * caption, with a row of indicator dots that tracks the current page. The host fills three
 * parallel arrays and a starting index through the setters before showing the dialog.
 * onSaveInstanceState keeps these values so that onCreateView can rebuild the dialog after
 * recreation. onCreateView hands the arrays to the nested adapter, which inflates one page per
 * image URL and loads each bitmap asynchronously through the shared ImageLoader, while the page
 * listener repaints the dots.
 */
package cn.evvomex.passenger.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evvomex.passenger.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDialogFragment extends DialogFragment {
    ViewPager viewPager;
    LinearLayout dotsLayout;
    ImagePagerAdapter adapter;
    private ImageView dotsImage;
    /**
     * Holds one indicator per place entry, built in onCreateView; dot i is highlighted when page i
     * is selected.
     */
    private ImageView[] dots;
    private String[] imageUrls = null;
    private String[] times = null;
    private String[] places = null;
    /**
     * The page to show first; 0 is already the pager's first page, so no jump is made for it.
     */
    private int initialPosition = 0;

    public void setPlaces(String[] places) {
        this.places = places;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setTimes(String[] times) {
        this.times = times;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are saved under fixed keys that onCreateView reads back; the arrays must line up
        // index by index with the pager's pages.
        outState.putStringArray("imageUrls", imageUrls);
        outState.putStringArray("times", times);
        outState.putStringArray("places", places);
        outState.putInt("initialPosition", initialPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores from the bundle only when the setters have not refilled the fields, so values
        // set on a fresh instance win over saved ones.
        if (savedInstanceState != null && imageUrls == null) {
            imageUrls = savedInstanceState.getStringArray("imageUrls");
            times = savedInstanceState.getStringArray("times");
            places = savedInstanceState.getStringArray("places");
            initialPosition = savedInstanceState.getInt("initialPosition", 0);
        }
        View view;
        view = inflater.inflate(R.layout.fragment_dialog_activity, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.imagePager);
        dotsLayout = (LinearLayout) view.findViewById(R.id.dotsImg);
        adapter = new ImagePagerAdapter(getActivity(), imageUrls, times, places);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected dot and dims every other one; e.g. with 3 dots and
                // position 1, dot 1 gets ic_add_blue and dots 0 and 2 get ic_subtract_blue.
                for (int i = 0; i < dots.length; i++) {
                    dots[position].setBackgroundResource(R.drawable.ic_add_blue);
                    if (position != i) {
                        dots[i].setBackgroundResource(R.drawable.ic_subtract_blue);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Set the current position after we have set the adapter
        viewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregisters itself first, so the jump happens on the first pre-draw only and not
                // on every later frame.
                viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                if (initialPosition != 0) {
                    viewPager.setCurrentItem(initialPosition);
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
        // The dot count comes from places, so places must be non-null by this point or this line
        // throws a NullPointerException.
        dots = new ImageView[places.length];
        for (int i = 0; i < places.length; i++) {
            dotsImage = new ImageView(getActivity());
            // These sizes are raw pixels: a 20x20 dot with 20 pixels of padding on each side.
            dotsImage.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
            dotsImage.setPadding(20, 0, 20, 0);

            dots[i] = dotsImage;

            // Dot 0 starts highlighted to match the pager's first page; for a non-zero
            // initialPosition, setCurrentItem later reports the change to the page listener, which
            // moves the highlight.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.ic_add_blue);
            } else {
                dots[i].setBackgroundResource(R.drawable.ic_subtract_blue);
            }
            dotsLayout.addView(dots[i]);
        }
        return view;
    }




    /**
     * Keeps the three arrays by reference and builds one page per image URL; getCount reads only
     * imageUrls, so times and places need at least as many entries for instantiateItem to index
     * them.
     */
    private static class ImagePagerAdapter extends PagerAdapter {

        private String[] imageUrls;
        private String[] times;
        private String[] places;
        private LayoutInflater inflater;
        private DisplayImageOptions displayOptions;

        ImagePagerAdapter(Context context, String[] imageUrls, String[] times, String[] places) {
            inflater = LayoutInflater.from(context);

            this.imageUrls = imageUrls;
            this.times = times;
            this.places = places;

            // Empty URIs show ic_my_location and failures show ic_count_down. The view is cleared
            // before each load, and results are cached on disc and scaled exactly to the view.
            // They are decoded as RGB_565 (2 bytes per pixel) with EXIF orientation applied, then
            // faded in over 300 ms.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.ic_my_location)
                    .showImageOnFail(R.drawable.ic_count_down)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated with attachToRoot false and added by hand below, so that the same layout
            // object can be returned as the page key.
            View imageLayout = inflater.inflate(R.layout.item_activity_viewpager, view, false);
            assert imageLayout != null;
            final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            //播放时间
            TextView playTimeText = (TextView) imageLayout.findViewById(R.id.voice_time);
            //地点
            TextView placeText = (TextView) imageLayout.findViewById(R.id.voice_place);

            // A null time or place hides its caption instead of showing the label with no value
            // after it.
            if (times[position] != null) {
                playTimeText.setVisibility(View.VISIBLE);
                playTimeText.setText("时间：" + times[position]);

            } else {
                playTimeText.setVisibility(View.GONE);
            }
            if (places[position] != null) {
                placeText.setVisibility(View.VISIBLE);
                placeText.setText("地址：" + places[position]);
            } else {
                placeText.setVisibility(View.GONE);
            }

            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // Loads asynchronously; the spinner shows when loading starts and hides on completion
            // or on failure of any type, and a failure also sets the ic_count_down image.
            ImageLoader.getInstance().displayImage(imageUrls[position], imageView, displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    switch (failReason.getType()) {
                        default:
                            imageView.setImageResource(R.drawable.ic_count_down);
                            spinner.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    imageView.setImageBitmap(loadedImage);

                    spinner.setVisibility(View.GONE);
                }
            });

            view.addView(imageLayout);
            // The page view itself is the key object: isViewFromObject matches it, and destroyItem
            // removes it from the pager.
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is kept; pages are rebuilt from the arrays whenever they are
            // instantiated.
            return null;
        }

    }

}
