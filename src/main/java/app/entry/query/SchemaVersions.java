/*
 * Holds one shared SchemaMigration created with the arguments 1, 2 and 7.
 */
package app.entry.query;

import migrations.SchemaMigration;

public abstract class SchemaVersions {
    public static final SchemaMigration migration = new SchemaMigration(1, 2, 7);
}
