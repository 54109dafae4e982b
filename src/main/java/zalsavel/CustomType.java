/*
 * Maps three GraphQL custom scalars to String, so Apollo carries date-times, JSON and ids as plain
 * text.
 */
package zalsavel;

import com.apollographql.apollo.api.ScalarType;

/**
 * The GraphQL custom scalars the operations read and write. Each is carried as a String.
 */
public enum CustomType implements ScalarType {
    AWSDATETIME {
        @Override
        public String typeName() {
            // The returned name is the scalar's name as written in the GraphQL schema.
            return "AWSDateTime";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },

    AWSJSON {
        @Override
        public String typeName() {
            return "AWSJSON";
        }

        @Override
        public Class javaType() {
            // The JSON value is kept as a String rather than a parsed object.
            return String.class;
        }
    },

    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    }
}
