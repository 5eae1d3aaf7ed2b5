/*
 * Subclasses the support library's FileProvider unchanged, giving the app its own provider class.
 */
package com.elrirel.luxury.market.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
