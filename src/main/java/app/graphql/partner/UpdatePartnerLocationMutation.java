package app.graphql.partner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import x4.h_2;
import x4.j_2;
import x4.l_2;
import x4.o_2;
import x4.q_2;

import z4.g_2;
import z4.k_2;
import z4.m_2;
import z4.n_2;
import z4.p_2;
import z4.r_2;

public final class UpdatePartnerLocationMutation implements j_2<UpdatePartnerLocationMutation.Data,
        UpdatePartnerLocationMutation.Data, UpdatePartnerLocationMutation.Variables> {
    
    /**
     * Query text sent to the server; field names here must match the names in the fields arrays
     * used by the mappers and marshallers.
     */
    public static final String queryText = k_2.a(
            "mutation updatePartnerLocation($lat: Float!, $lng: Float!, $deviceId: String, $bearing: "
                + "Float) {\n"
                + "  updatePartnerLocation(lat: $lat, lng: $lng, deviceId: $deviceId, bearing: "
                + "$bearing) {\n"
                + "    __typename\n"
                + "    status\n"
                + "    errorMessage\n"
                + "    isServiceCreated\n"
                + "    siteSettings {\n"
                + "      __typename\n"
                + "      name\n"
                + "      value\n"
                + "    }\n"
                + "  }\n"
                + "}");
    
    /**
     * Operation name reported by name(); it must match the mutation name in queryText.
     */
    public static final l_2 operationName =
            new l_2() {
                @Override
                public String name() {
                    return "updatePartnerLocation";
                }
                
            };
    
    private final Variables variables;
    
    public UpdatePartnerLocationMutation(double lat, double lng, h_2<String> deviceId,
            h_2<Double> bearing) {
        // The optional wrappers themselves must be non-null; an absent value is expressed through
        // the wrapper, not by passing null.
        r_2.b(deviceId, "deviceId == null");
        r_2.b(bearing, "bearing == null");
        variables = new Variables(lat, lng, deviceId, bearing);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public String b() {
        // Fixed identifier string for this operation; it is tied to the exact query text, so it
        // must change whenever queryText changes.
        return "5d4f6b621c6ef21815cf63f9e90708943504761338e6c0af8061d595d136df27";
    }
    
    @Override
    public String d() {
        return queryText;
    }
    
    /**
     * The response data is passed through unchanged.
     */
    @Override
    public Data e(Data data) {
        return data;
    }
    
    @Override
    public m_2<Data> c() {
        return new Data.DataMapper();
    }
    
    @Override
    public tj.h_2 a(boolean scalars, boolean nullables, q_2 scalarAdapters) {
        return z4.h_2.a(this, scalars, nullables, scalarAdapters);
    }
    
    @Override
    public l_2 name() {
        return operationName;
    }
    
    @Override
    public Variables f() {
        return variables;
    }
    
    public static final class Variables extends x4.k_2.c_2 {
    
        /**
         * Insertion order is kept so the variables appear as lat, lng, deviceId, bearing;
         * transient because it can be rebuilt from the fields.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final double lat;
        private final double lng;
        private final h_2<String> deviceId;
        private final h_2<Double> bearing;
        
        Variables(double lat, double lng, h_2<String> deviceId, h_2<Double> bearing) {
            this.lat = lat;
            this.lng = lng;
            this.deviceId = deviceId;
            this.bearing = bearing;
            // lat and lng are always included, as the query declares them non-null.
            valueMap.put("lat", lat);
            valueMap.put("lng", lng);
            // deviceId is only put in the map when the wrapper is marked present, so an unset
            // value is omitted rather than sent as null.
            if (deviceId.b) {
                valueMap.put("deviceId", deviceId.a);
            }
            // bearing follows the same rule: only a value marked present is added, which may
            // itself be null.
            if (bearing.b) {
                valueMap.put("bearing", bearing.a);
            }
        }
        
        @Override
        public Map<String, Object> c() {
            // Callers get a read-only view; changes must go through a new Variables instance.
            return Collections.unmodifiableMap(valueMap);
        }
        
        @Override
        public z4.f_2 b() {
            return new z4.f_2() {
                @Override
                public void a(g_2 writer) {
                    // Adding lat
                    writer.a("lat", lat);
                    // Adding lng
                    writer.a("lng", lng);
                    // Writes deviceId only when marked present, mirroring the map built in the
                    // constructor so both views list the same variables.
                    if (deviceId.b) {
                        writer.b("deviceId", (deviceId.a != null) ? deviceId.a : null);
                    }
                    // A present bearing is written even when its value is null, which sends an
                    // explicit null.
                    if (bearing.b) {
                        writer.a("bearing", (bearing.a != null) ? bearing.a : null);
                    }
                }
            };
        }
    }
    
    public static class Data implements x4.k_2.b_2 {
    
        /**
         * Single response field whose arguments refer to the four query variables by name; the
         * names must match the keys written in Variables.
         */
        static final o_2[] fields =
                {o_2.d("updatePartnerLocation", "updatePartnerLocation",
                        new z4.q_2<>(4)
                                .b("lat", new z4.q_2<>(2).b("kind", "Variable")
                                        .b("variableName", "lat").a())
                                .b("lng", new z4.q_2<>(2).b("kind", "Variable")
                                        .b("variableName", "lng").a())
                                .b("deviceId", new z4.q_2<>(2).b("kind", "Variable")
                                        .b("variableName", "deviceId").a())
                                .b("bearing", new z4.q_2<>(2).b("kind", "Variable")
                                        .b("variableName", "bearing").a()).a(), true,
                        Collections.emptyList())};
        
        final UpdatePartnerLocation updatePartnerLocation;
        
        /**
         * These caches rely on the fields being final; lazy computation is racy but any thread
         * computes the same result.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public Data(UpdatePartnerLocation updatePartnerLocation) {
            this.updatePartnerLocation = updatePartnerLocation;
        }
        
        @Override
        public n_2 a() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    // A null result is written as a null field instead of calling a marshaller.
                    writer.e(fields[0],
                            updatePartnerLocation != null ? updatePartnerLocation.marshaller()
                                                          : null);
                }
            };
        }
        
        public UpdatePartnerLocation getUpdatePartnerLocation() {
            return this.updatePartnerLocation;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.updatePartnerLocation == null) ? (that.updatePartnerLocation == null)
                                                             : this.updatePartnerLocation.equals(
                                                                     that.updatePartnerLocation));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // The hash is computed once; hashCodeComputed is set after cachedHashCode so a reader
            // seeing the flag also sees the value.
            if (!hashCodeComputed) {
                int h = 1000003;
                h ^= ((updatePartnerLocation == null) ? 0 : updatePartnerLocation.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }
        
        @Override
        public String toString() {
            // Built once on first call; concurrent callers may each build it, but they produce
            // equal strings.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "updatePartnerLocation=" + updatePartnerLocation + "}";
            }
            return cachedToString;
        }
        
        public static final class DataMapper implements m_2<Data> {
            final UpdatePartnerLocation.UpdatePartnerLocationMapper updatePartnerLocationReader =
                    new UpdatePartnerLocation.UpdatePartnerLocationMapper();
            
            @Override
            public Data a(z4.o_2 reader) {
                // The nested object is read through its own mapper; a null field gives a null
                // UpdatePartnerLocation.
                UpdatePartnerLocation updatePartnerLocation =
                        reader.d(fields[0], new z4.o_2.c_2<UpdatePartnerLocation>() {
                            @Override
                            public UpdatePartnerLocation a(z4.o_2 reader) {
                                return updatePartnerLocationReader.a(reader);
                            }
                        });
                return new Data(updatePartnerLocation);
            }
        }
    }
    
    public static class UpdatePartnerLocation {
        /**
         * Order matters: the marshaller and mapper index this array as 0 typename, 1 status, 2
         * errorMessage, 3 isServiceCreated, 4 siteSettings.
         */
        static final o_2[] fields =
                {o_2.e("__typename", "__typename", null, false, Collections.emptyList()),
                        o_2.b("status", "status", null, true,
                                Collections.emptyList()),
                        o_2.e("errorMessage", "errorMessage", null, true,
                                Collections.emptyList()),
                        o_2.a("isServiceCreated", "isServiceCreated", null, true,
                                Collections.emptyList()),
                        o_2.c("siteSettings", "siteSettings", null, true,
                                Collections.emptyList())};
        
        final String typename;
        
        final Integer status;
        
        final String errorMessage;
        
        final Boolean serviceCreated;
        
        final List<SiteSetting> siteSettings;
        
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public UpdatePartnerLocation(String typename, Integer status, String errorMessage,
                Boolean serviceCreated, List<SiteSetting> siteSettings) {
            // __typename is required; every other field may be null.
            this.typename = r_2.b(typename, "__typename == null");
            this.status = status;
            this.errorMessage = errorMessage;
            this.serviceCreated = serviceCreated;
            this.siteSettings = siteSettings;
        }
        
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(fields[0], typename);
                    writer.d(fields[1], status);
                    writer.a(fields[2], errorMessage);
                    writer.b(fields[3], serviceCreated);
                    // Each list item is written with its own marshaller, so a null entry in the
                    // list would fail here.
                    writer.c(fields[4], siteSettings, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            for (SiteSetting siteSetting : (List<SiteSetting>) items) {
                                listItemWriter.a(siteSetting.marshaller());
                            }
                        }
                    });
                }
            };
        }
        
        public Integer getStatus() {
            return this.status;
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdatePartnerLocation) {
                UpdatePartnerLocation that = (UpdatePartnerLocation) o;
                // typename is compared directly because the constructor rejects null for it; the
                // other fields are compared null-safely.
                return this.typename.equals(that.typename) && ((this.status == null) ? (that.status
                                                                                         == null)
                                                                                     : this.status.equals(
                                                                                             that.status))
                        && ((this.errorMessage == null) ? (that.errorMessage == null)
                                                        : this.errorMessage.equals(
                                                                that.errorMessage))
                        && ((this.serviceCreated == null) ? (that.serviceCreated == null)
                                                          : this.serviceCreated.equals(
                                                                  that.serviceCreated))
                        && ((this.siteSettings == null) ? (that.siteSettings == null)
                                                        : this.siteSettings.equals(
                                                                that.siteSettings));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Each field is folded in by XOR then multiplied by 1000003, so field order
                // affects the result and null fields count as 0.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ((status == null) ? 0 : status.hashCode());
                h *= 1000003;
                h ^= ((errorMessage == null) ? 0 : errorMessage.hashCode());
                h *= 1000003;
                h ^= ((serviceCreated == null) ? 0 : serviceCreated.hashCode());
                h *= 1000003;
                h ^= ((siteSettings == null) ? 0 : siteSettings.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }
        
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "UpdatePartnerLocation{"
                        + "__typename=" + typename + ", "
                        + "status=" + status + ", "
                        + "errorMessage=" + errorMessage + ", "
                        + "isServiceCreated=" + serviceCreated + ", "
                        + "siteSettings=" + siteSettings + "}";
            }
            return cachedToString;
        }
        
        public static final class UpdatePartnerLocationMapper
                implements m_2<UpdatePartnerLocation> {
            final SiteSetting.SiteSettingMapper siteSettingMapper = new SiteSetting.SiteSettingMapper();
            
            @Override
            public UpdatePartnerLocation a(z4.o_2 reader) {
                // Reads follow the fields array indices; reordering that array without updating
                // these lines would pair values with the wrong fields.
                String typename = reader.c(fields[0]);
                Integer status = reader.e(fields[1]);
                String errorMessage = reader.c(fields[2]);
                Boolean serviceCreated = reader.a(fields[3]);
                // Each list element is read as an object and handed to the shared SiteSetting
                // mapper.
                List<SiteSetting> siteSettings =
                        reader.b(fields[4], new z4.o_2.b_2<SiteSetting>() {
                            @Override
                            public SiteSetting a(z4.o_2.a_2 reader) {
                                return reader.a(new z4.o_2.c_2<SiteSetting>() {
                                    @Override
                                    public SiteSetting a(z4.o_2 reader) {
                                        return siteSettingMapper.a(reader);
                                    }
                                });
                            }
                        });
                return new UpdatePartnerLocation(typename, status, errorMessage, serviceCreated,
                        siteSettings);
            }
        }
    }
    
    public static class SiteSetting {
        /**
         * Indexed by the marshaller and mapper as 0 typename, 1 name, 2 value.
         */
        static final o_2[] fields =
                {o_2.e("__typename", "__typename", null, false, Collections.emptyList()),
                        o_2.e("name", "name", null, true,
                                Collections.emptyList()),
                        o_2.e("value", "value", null, true,
                                Collections.emptyList())};
        
        final String typename;
        
        final String name;
        
        final String value;
        
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public SiteSetting(String typename, String name, String value) {
            // Rejects a null __typename; name and value may be null.
            this.typename = r_2.b(typename, "__typename == null");
            this.name = name;
            this.value = value;
        }
        
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(fields[0], typename);
                    writer.a(fields[1], name);
                    writer.a(fields[2], value);
                }
            };
        }
        
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SiteSetting) {
                SiteSetting that = (SiteSetting) o;
                // typename cannot be null, so only name and value need null checks.
                return this.typename.equals(that.typename) && ((this.name == null) ? (that.name
                        == null) : this.name.equals(that.name)) && ((this.value == null) ? (that.value
                        == null) : this.value.equals(that.value));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Same mixing as the other types: XOR each field, multiply by 1000003 between
                // fields, nulls contribute 0.
                int h = 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ((name == null) ? 0 : name.hashCode());
                h *= 1000003;
                h ^= ((value == null) ? 0 : value.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }
        
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "SiteSetting{"
                        + "__typename=" + typename + ", "
                        + "name=" + name  + ", "
                        + "value=" + value + "}";
            }
            return cachedToString;
        }
        
        public static final class SiteSettingMapper implements m_2<SiteSetting> {
            @Override
            public SiteSetting a(z4.o_2 reader) {
                // Read order must match the fields array; a null typename makes the constructor
                // throw.
                String typename = reader.c(fields[0]);
                String name = reader.c(fields[1]);
                String value = reader.c(fields[2]);
                return new SiteSetting(typename, name, value);
            }
        }
    }
    
    public static final class Builder {
        private double lat;
        
        private double lng;
        
        /**
         * Both optional values start absent, so they are left out of the request unless set; this
         * builder has no setters for them.
         */
        private h_2<String> deviceId = h_2.a();
        
        private h_2<Double> bearing = h_2.a();
        
        Builder() {
        }
        
        /**
         * lat and lng default to 0.0 when not set, which is still sent because both are required
         * variables.
         */
        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }
        
        public Builder setLng(double lng) {
            this.lng = lng;
            return this;
        }
        
        public UpdatePartnerLocationMutation build() {
            return new UpdatePartnerLocationMutation(lat, lng, deviceId, bearing);
        }
    }
}
