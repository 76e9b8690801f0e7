/*
 * Abstract base holding the toggle type, total fasted hours and target hours for a period; its
 * SuperBuilder lets subclasses like the daily stats set them in one chain.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.enums.DateToggleType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Setter
@ToString
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public abstract class FastsStatViewModel {

  @Getter
  private DateToggleType dateToggleType;

  @Getter
  private long totalFastsInHours;

  @Getter
  private int targetInHours;
}
