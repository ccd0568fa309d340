/*
 * Opens the image in the owner's imageUrl as a popup dialog on a tap, after returning the header
 * to its label state. The dialog uses the imagepopup layout, and a touch on its image closes it
 * through ZoomTouchListener, as does a tap outside the dialog.
 */
package telnelor.detail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.handybuzz.cosmotricycleindustries.R;

class ImageZoomClickListener implements android.view.View.OnClickListener {

    final DisplayItemFragment owner;

    ImageZoomClickListener(DisplayItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        owner.iconNameLabel.setVisibility(View.VISIBLE);
        owner.searchEditText.setVisibility(View.GONE);
        owner.searchCloseIcon.setVisibility(View.GONE);
        owner.menuItemLayout.setVisibility(View.GONE);

        // The dialog shows the currently selected image, imageUrl, in a borderless popup that
        // closes on an outside tap.
        Dialog dialog = new Dialog(owner.activity);
        // The title feature has to be requested before setContentView below, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.imagepopup);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ZoomDismissListener(this));
        ImageView image = (ImageView) dialog.findViewById(R.id.imgpopup);
        image.setOnTouchListener(new ZoomTouchListener(this, dialog));
        AQuery imgLoader = new AQuery(owner.activity);
        // AQuery loads the URL asynchronously into the popup view, with both cache flags on and a
        // target width of 300.
        imgLoader.id(image).image(owner.imageUrl, true, true, 300, 0);
        dialog.show();

    }
}
