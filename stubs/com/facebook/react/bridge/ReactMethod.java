// Stand-in for React Native's ReactMethod: marks a module method that JS calls.
package com.facebook.react.bridge;

/**
 * Lacks React Native's runtime retention, so reflection cannot see it here.
 */
public @interface ReactMethod {
}
