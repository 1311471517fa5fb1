package com.dalnera.saver.pro;

import androidx.core.content.FileProvider;

/**
 * All behaviour comes from FileProvider. This subclass adds nothing.
 */
public final class GenericFileProvider extends FileProvider {
}
