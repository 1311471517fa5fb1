// Stands in for FragNav's FragNavPopController (com.ncapdevi.fragnav, not served by the Maven registry),
// as the first commit's CurrentTabHistoryController uses it: the navigator that owns the stacks
// (FragNavController). The history controller only keeps it.
package com.ncapdevi.fragnav;

public interface FragNavPopController {
}
