/*
 * Fades in each loaded image over 500 ms the first time its URI completes and records the URI in a
 * shared static list, so later loads of the same URI appear without the fade. BaseListAdapter uses
 * it by default and clears the list in reset and clearItems.
 */
package com.tortavan.waimai.app.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class ImageFadeInListener extends SimpleImageLoadingListener
{
	static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList());
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		if (loadedImage != null)
		{
			// The view passed to the loader must be an ImageView, or this cast throws.
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUrls.contains(imageUri);
			
			if (firstDisplay)
			{
				FadeInBitmapDisplayer.animate(imageView, 500);
				
				loadedUrls.add(imageUri);
			}
		}
	}
}
