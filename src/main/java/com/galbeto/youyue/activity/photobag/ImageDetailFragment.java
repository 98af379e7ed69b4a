/*
 * Shows one image page. newInstance stores the url in the fragment's arguments, and onCreate reads
 * it back into url. onCreateView inflates the layout and finds imageView. onActivityCreated then
 * has Glide load Constants.IMAGE_BASE_URL followed by url into imageView, using the same drawable
 * as both placeholder and error image. The load depends on both url and imageView, and the
 * fragment lifecycle sets them in the two earlier callbacks before onActivityCreated runs.
 */
package com.galbeto.youyue.activity.photobag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galbeto.youyue.R;
import com.galbeto.youyue.baseUtils.Constants;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String url;
    private ImageView imageView;
    private PhotoViewAttacher photoAttacher;
    private ProgressBar progressBar;

    /**
     * The url goes into the arguments Bundle rather than a field, because Android restores
     * arguments when it recreates the fragment but does not restore fields.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        //设置需要的样式
        Glide.with(this).load(Constants.IMAGE_BASE_URL + url).placeholder(R.drawable.jiazai)
                .error(R.drawable.jiazai).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, url stays null, and the string concatenation in
        // onActivityCreated then appends the text "null" to the base url.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

}
