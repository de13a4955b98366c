package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.R;

public class SSGNetworkImageView extends ImageView {

    /** The URL of the network image to load */
    private String mUrl;
    private ResponseObserver mObserver;

    /**
     * Resource ID of the image to be used as a placeholder until the network image is loaded.
     */
    private int mDefaultImageId;

    /**
     * Resource ID of the image to be used if the network response fails.
     */
    private int mErrorImageId;

    /** Local copy of the ImageLoader. */
    private ImageLoader mImageLoader;

    /** Current ImageContainer. (either in-flight or finished) */
    private ImageLoader.ImageContainer mImageContainer;

    public SSGNetworkImageView(Context context) {
        this(context, null);
    }

    public SSGNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSGNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets URL of the image that should be loaded into this view and shows the default
     * banner image until it is loaded.
     *
     * @param url The URL that should be loaded into this ImageView.
     * @param imageLoader ImageLoader that will be used to make the request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        mUrl = url;
        mImageLoader = imageLoader;
        // The URL has potentially changed. See if we need to load it.
        if (mImageContainer == null || !TextUtils.equals(url, mImageContainer.getRequestUrl())) {
            setImageResource(R.drawable.main_banner_default);
        }
        loadImage(false, false);
    }
    
    /**
     * Sets URL of the image and requests it even if the same URL was requested before.
     */
    public void setImageUrlForced(String url, ImageLoader imageLoader) {
        mUrl = url;
        mImageLoader = imageLoader;
        loadImage(false, true);
    }

    /**
     * Sets the default image resource ID to be used for this view until the attempt to load it
     * completes.
     */
    public void setDefaultImageId(int defaultImage) {
        mDefaultImageId = defaultImage;
    }

    /**
     * Sets the error image resource ID to be used for this view in the event that the image
     * requested fails to load.
     */
    public void setErrorImageId(int errorImage) {
        mErrorImageId = errorImage;
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     *
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     * @param isForced True to request the image even if the same URL was already requested.
     */
    void loadImage(final boolean isInLayoutPass, boolean isForced) {
        int width = getWidth();
        int height = getHeight();

        if (!isForced && getLayoutParams() != null) {
            int layoutWidth = getLayoutParams().width;
            int layoutHeight = getLayoutParams().height;
        }
        
        // Update the parameters only if we either already have a size to scale the
        // images to or the view wraps its content in both directions.
        boolean wrapWrapParameters = false;
        if(getLayoutParams() != null) {
        	if (getLayoutParams().height == LayoutParams.WRAP_CONTENT && getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
                wrapWrapParameters = true;
            }
        }

        if (width == 0 && height == 0 && !wrapWrapParameters) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(mUrl)) {
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            showDefaultImage();
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (mImageContainer != null && mImageContainer.getRequestUrl() != null && !isForced) {
            if (mImageContainer.getRequestUrl().equals(mUrl)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                mImageContainer.cancelRequest();
                showDefaultImage();
            }
        }

        // Request the image; a forced load does so even for the URL already requested.
        mImageContainer = mImageLoader.get(mUrl,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mErrorImageId != 0) {
                            setImageResource(mErrorImageId);
                        }
                        if(mObserver != null) {
                        	mObserver.onError();
                        }
                    }

                    @Override
                    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                        // If this was an immediate response that was delivered inside of a layout
                        // pass do not set the image immediately as it will trigger a requestLayout
                        // inside of a layout. Instead, defer setting the image by posting back to
                        // the main thread.
                        if (isImmediate && isInLayoutPass) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    onResponse(response, false);
                                }
                            });
                            return;
                        }
                        
                        if (response.getBitmap() != null) {
                        	setImageBitmap(response.getBitmap());
                        	if(mObserver != null) {
                        		mObserver.onImageLoaded();
                        	}
                        } else if (mDefaultImageId != 0) {
                            setImageResource(mDefaultImageId);
                        }
                    }
                });
    }

    private void showDefaultImage() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else {
            setImageBitmap(null);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage(true, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mImageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            mImageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            mImageContainer = null;
        }
        super.onDetachedFromWindow();
    }
    
    public void setResponseObserver(ResponseObserver observer) {
    	mObserver = observer;
    }
    
    public interface ResponseObserver {
    	void onError();
    	void onImageLoaded();
    }

}
