package app.ui.dialog;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by lowercased name, ignoring case; both arguments must be non-null Files.
 */
public final class FileNameComparator<T> implements Comparator<T> {
   public static final FileNameComparator INSTANCE = new FileNameComparator<>();

   @Override
   public final int compare(Object first, Object second) {
      File firstFile = (File)first;
      File secondFile = (File)second;
      g.b.b.d_2.a(firstFile, "f1");
      String firstName = firstFile.getName();
      g.b.b.d_2.a(firstName, "f1.name");
      // toLowerCase uses the default locale, so ordering may vary by device language.
      String firstLower = firstName.toLowerCase();
      g.b.b.d_2.a(firstLower, "(this as java.lang.String).toLowerCase()");
      g.b.b.d_2.a(secondFile, "f2");
      String secondName = secondFile.getName();
      g.b.b.d_2.a(secondName, "f2.name");
      String secondLower = secondName.toLowerCase();
      g.b.b.d_2.a(secondLower, "(this as java.lang.String).toLowerCase()");
      return firstLower.compareTo(secondLower);
   }

   public FileNameComparator() {
   }
}
