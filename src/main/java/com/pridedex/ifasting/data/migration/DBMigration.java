/*
 * Upgrades the stored Realm schema one version at a time, starting from the database's old
 * version. Each block raises oldVersion by one, so an old database runs every later block in
 * order. Version 0 gains the Weight class, version 1 adds notes to Fasting, version 2 moves each
 * Weight's kilogram value into a kg and an lb WeightMetadata entry, and version 3 adds mood to
 * Fasting.
 */
package com.pridedex.ifasting.data.migration;

import com.pridedex.ifasting.BuildConfig;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.utils.WeightUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

public class DBMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        Timber.i("Migrate: %s", BuildConfig.FLAVOR);

        if (oldVersion == 0) {
            schema.create("Weight")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("weight", Float.class, FieldAttribute.REQUIRED)
                    .addField("month", Integer.class, FieldAttribute.REQUIRED)
                    .addField("dateOfMonth", Integer.class, FieldAttribute.REQUIRED)
                    .addField("weekOfMonth", Integer.class, FieldAttribute.REQUIRED)
                    .addField("year", Integer.class, FieldAttribute.REQUIRED)
                    .addField("timestamp", Date.class);
            oldVersion++;
        }
        // If Fasting is absent from the schema, this step only advances the version.
        if (oldVersion == 1) {
            RealmObjectSchema weight = schema.get("Fasting");
            if (weight != null) {
                weight.addField("notes", String.class);
            }
            oldVersion++;
        }
        // Migrate to V3: Add weight metadata
        if (oldVersion == 2) {
            schema.create("WeightMetadata")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("weight", Float.class, FieldAttribute.REQUIRED)
                    .addField("unit", String.class)
                    .addField("date", Date.class);
            RealmObjectSchema weight = schema.get("Weight");
            if (weight != null) {
                // The transform runs once per existing Weight row while weight and timestamp still
                // exist. Removing weight and weekOfMonth only after it keeps the source value
                // readable.
                weight.addRealmListField("weightMetadata", Objects.requireNonNull(schema.get("WeightMetadata")))
                        .transform(obj -> {
                            DynamicRealmObject weightMetadata = realm.createObject("WeightMetadata", UUID.randomUUID().toString());
                            final float value = obj.getFloat("weight");
                            weightMetadata.setFloat("weight", value);
                            weightMetadata.setString("unit", WeightUnit.kg.toString());
                            weightMetadata.setDate("date", obj.getDate("timestamp"));

                            // Example: a row with weight 70 gets a kg entry of 70 and an lb entry
                            // of WeightUtils.convertKilogramToPound(70). Both entries take the
                            // row's timestamp as their date.
                            DynamicRealmObject poundMetadata = realm.createObject("WeightMetadata", UUID.randomUUID().toString());
                            poundMetadata.setFloat("weight", WeightUtils.convertKilogramToPound(value));
                            poundMetadata.setString("unit", WeightUnit.lb.toString());
                            poundMetadata.setDate("date", obj.getDate("timestamp"));

                            RealmList<DynamicRealmObject> weightMetadataList = obj.getList("weightMetadata");
                            weightMetadataList.addAll(Arrays.asList(weightMetadata, poundMetadata));
                        }).removeField("weight").removeField("weekOfMonth");
            }
            oldVersion++;
        }

        // This is the last step, so oldVersion is not raised after it.
        if (oldVersion == 3) {
            RealmObjectSchema weight = schema.get("Fasting");
            if (weight != null) {
                weight.addField("mood", String.class);
            }
        }
    }
}
