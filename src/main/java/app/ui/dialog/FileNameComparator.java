/*
 * Orders files by name, ignoring letter case. Both names are lowercased with the default locale
 * and then compared with String.compareTo. A shared instance is provided.
 */
package app.ui.dialog;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class FileNameComparator<T> implements Comparator<T> {
   public static final FileNameComparator INSTANCE = new FileNameComparator<>();

   @Override
   public final int compare(Object first, Object second) {
      File firstFile = (File)first;
      File secondFile = (File)second;
      // A null file fails this check and throws, rather than sorting first or last.
      Intrinsics.checkExpressionValueIsNotNull(firstFile, "f1");
      String firstName = firstFile.getName();
      Intrinsics.checkExpressionValueIsNotNull(firstName, "f1.name");
      String firstLower = firstName.toLowerCase();
      Intrinsics.checkExpressionValueIsNotNull(firstLower, "(this as java.lang.String).toLowerCase()");
      Intrinsics.checkExpressionValueIsNotNull(secondFile, "f2");
      String secondName = secondFile.getName();
      Intrinsics.checkExpressionValueIsNotNull(secondName, "f2.name");
      String secondLower = secondName.toLowerCase();
      Intrinsics.checkExpressionValueIsNotNull(secondLower, "(this as java.lang.String).toLowerCase()");
      // Example: "b.mp4" and "A.mp4" become "b.mp4" and "a.mp4", so A.mp4 sorts first. Names that
      // differ only in case compare as equal.
      return firstLower.compareTo(secondLower);
   }

   public FileNameComparator() {
   }
}
