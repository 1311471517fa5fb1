/*
 * Task that clears the link-pressed state on the holder's text view when it runs.
 */
package app.ui.pager;

public final class LinkResetRunnable implements Runnable {
   public final ViewActivityHolder target;

   public LinkResetRunnable(ViewActivityHolder viewActivityHolder) {
      this.target = viewActivityHolder;
   }

   @Override
   public final void run() {
      this.target.view.setLinkPressed(false);
   }
}
