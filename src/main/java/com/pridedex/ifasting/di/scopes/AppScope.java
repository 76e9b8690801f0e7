/*
 * Scope annotation: a binding marked with it lives once per component that also carries @AppScope,
 * such as ApplicationComponent.
 */
package com.pridedex.ifasting.di.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
