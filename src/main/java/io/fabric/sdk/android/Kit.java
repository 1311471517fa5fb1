/*
 * Base for a pluggable unit that produces a Result in the background. initialize stores the Fabric
 * instance, a FabricContext, the callback and the IdManager. startInitialization then runs the
 * kit's own InitializationTask on Fabric's executor; that task calls getResult and hands the
 * result to onPostExecute or onCancelled. Kits are ordered by an optional DependsOn annotation,
 * read once per instance.
 */
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.DependsOn;

import java.io.File;

public abstract class Kit<Result> implements Comparable {

   public Context context;
   public Fabric fabric;
   public IdManager idManager;
   public InitializationCallback<Result> callback;
   /**
    * One task per kit, created with the instance and the one that startInitialization executes.
    */
   public InitializationTask<Result> initializationTask = new InitializationTask<>(this);
   /**
    * Read from the runtime class, so a subclass's own DependsOn is found; the field is null when
    * the class has none.
    */
   public final DependsOn annotation = this.getClass().getAnnotation(DependsOn.class);

   public abstract String getIdentifier();

   public String getPath() {
      // For identifier "x" on a system whose separator is '/', this returns ".Fabric/x".
      return new StringBuilder(".Fabric")
              .append(File.separator).append(this.getIdentifier())
              .toString();
   }

   public abstract String getVersion();

   public boolean isEnabled() {
      return true;
   }

   // Kits that depend on another sort after it; annotated kits sort after unannotated ones.
   @Override
   public int compareTo(Object other) {
      Kit otherKit = (Kit) other;
      // Example: if A is annotated DependsOn(B.class) and B has no annotation, A.compareTo(B)
      // returns 1 and B.compareTo(A) returns -1, so sorting places B first.
      if (this.dependsOn(otherKit)) {
         return 1;
      }
      if (otherKit.dependsOn(this)) {
         return -1;
      }
      if (this.hasAnnotation() && !otherKit.hasAnnotation()) {
         return 1;
      }
      return !this.hasAnnotation() && otherKit.hasAnnotation() ? -1 : 0;
   }

   public final void startInitialization() {
      // initialize must run first, because fabric is read here for its executor.
      this.initializationTask.executeOnExecutor(this.fabric.executor, new Void[]{null});
   }

   public boolean dependsOn(Kit other) {
      if(this.hasAnnotation()) {
         Class[] dependencies = this.annotation.value();
         int count = dependencies.length;

         for(int i = 0; i < count; ++i) {
            Class dependency = dependencies[i];
            // isAssignableFrom also matches subclasses and implementations of a listed dependency,
            // not only the exact class.
            if(dependency.isAssignableFrom(other.getClass())) {
               return true;
            }
         }
      }

      return false;
   }

   public boolean hasAnnotation() {
      if(this.annotation != null) {
         return true;
      }
      return false;
   }
   public abstract Result getResult();

   public void initialize(Context context, Fabric fabric, InitializationCallback<Result> callback, IdManager idManager) {
      this.fabric = fabric;
      // The caller's context is wrapped together with this kit's identifier and getPath value
      // instead of being stored directly.
      this.context = new FabricContext(context, this.getIdentifier(), this.getPath());
      this.callback = callback;
      this.idManager = idManager;
   }
    public void onPostExecute(Result result) {
    }

    public void onCancelled(Result result) {
    }
}
