/*
 * Binds each App of the Top Offers list to an offer_main_item row, reusing recycled rows. Each row
 * shows the app's avatar, name and description, and its button opens the store page of the app's
 * package.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.save.ImageUtils;

/**
 * The Top Offers list: each offered app with its image, name and description, and a button that
 * opens its store page.
 */
public class OfferListAdapter extends ArrayAdapter<App> {
    Activity activity;

    public OfferListAdapter(Activity activity, List<App> apps) {
        super(activity, R.layout.offer_main_item, apps);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        // A recycled row keeps its old views. Every field below is set again, so nothing of the
        // row's previous app stays visible.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.offer_main_item, parent, false);
        }
        // The position comes from the ListView, so it always falls within the adapter's list.
        final App app = getItem(position);
        ImageUtils.loadImage(activity, app.getAvatarUrl(), (ImageView) view.findViewById(R.id.ivAvatar), true);
        ((TextView) view.findViewById(R.id.tvName)).setText(app.getName());
        ((TextView) view.findViewById(R.id.tvDescription)).setText(app.getDescription());
        Button btAction = view.findViewById(R.id.btAction);
        // The listener is replaced on every bind and captures this row's app. A recycled row's
        // button therefore opens the app it shows now.
        btAction.setOnClickListener(v -> goToApp(app.getAppPackage()));
        return view;
    }

    /**
     * Opens the store app's page, or the web store page when no store app handles it.
     */
    public void goToApp(String packageName) {
        try {
            // The market scheme is handled by the store app. When no activity handles it,
            // startActivity throws ActivityNotFoundException, the broad catch takes it, and the
            // same package is opened through the web address.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
