package com.pridedex.ifasting.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Realm model for one weight value in one unit; unit is a WeightUnit name.
 */
@Getter @Setter @AllArgsConstructor @NoArgsConstructor
@Builder @ToString @EqualsAndHashCode
public class WeightMetadata extends RealmObject {

    @PrimaryKey
    private String id;
    private float weight;
    private String unit;
    private Date date;
}
