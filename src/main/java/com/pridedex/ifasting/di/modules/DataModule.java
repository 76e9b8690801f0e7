/*
 * Binds FastingRepository and WeightRepository to new instances of their Impl classes. Both are
 * @AppScope, so the component builds each once and gives every consumer that same instance.
 */
package com.pridedex.ifasting.di.modules;

import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.di.scopes.AppScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DataModule {

    @Provides
    @AppScope
    FastingRepository provideFastingRepository(){
        return new FastingRepositoryImpl();
    }

    @Provides
    @AppScope
    WeightRepository provideWeightRepository(){
        return new WeightRepositoryImpl();
    }
}
