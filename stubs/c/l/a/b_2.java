// Stands in for FragNav's FragNavPopController (com.ncapdevi.fragnav, not served by the Maven registry),
// under the obfuscated name the first commit's c/l/a/a/a_2 uses: the navigator that owns the stacks
// (com.fragnav.navigation.FragmentNavigator). a_2 only keeps it.
package c.l.a;

public interface b_2 {
}
