/*
 * Abstract base for weight statistics that carries one WeightViewModel; subclasses add their
 * fields through the generated super builder.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@NoArgsConstructor
@AllArgsConstructor
public abstract class WeightStatViewModel {

    private WeightViewModel weightViewModel;

}
