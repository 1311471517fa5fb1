/*
 * Click handler that saves the profile's HD picture under the fragment's username, reaching the
 * PreviewProfileFragment through the load consumer it holds.
 */
package app.ui.preview;

import android.view.View;

import app.api.model.ProfileResponse;

public final class ProfileShareListener implements View.OnClickListener {
   public final ProfileLoadConsumer fragment;
   public final ProfileResponse profile;

   public ProfileShareListener(ProfileLoadConsumer fragment, ProfileResponse profile) {
      this.fragment = fragment;
      this.profile = profile;
   }

   @Override
   public final void onClick(View view) {
      PreviewProfileFragment profileFragment = this.fragment.fragment;
      // The whole hdProfilePicUrlInfo object is passed, not just its URL.
      profileFragment.saveProfileImage(this.profile.data.hdProfilePicUrlInfo, profileFragment.getUsername());
   }
}
