/*
 * Pairs a list of weight statistics with a list of fasts statistics so both travel as one value;
 * the constructor keeps the given list references and the getters return them unchanged.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import java.util.List;

public class CombineStatViewModel {

  private List<? extends WeightStatViewModel> weightStatViewModels;

  private List<? extends FastsStatViewModel> fastsStatViewModels;

  public CombineStatViewModel(List<? extends WeightStatViewModel> weightStatViewModels, List<? extends FastsStatViewModel> fastsStatViewModels) {
    this.weightStatViewModels = weightStatViewModels;
    this.fastsStatViewModels = fastsStatViewModels;
  }


  public List<? extends WeightStatViewModel> getWeightStatViewModels() {
    return weightStatViewModels;
  }

  public List<? extends FastsStatViewModel> getFastsStatViewModels() {
    return fastsStatViewModels;
  }
}
