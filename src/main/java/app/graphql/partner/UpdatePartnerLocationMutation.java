/*
 * Describes one GraphQL mutation that sends a latitude, a longitude and an optional device id and
 * bearing, and turns the JSON reply into immutable value objects. The outer class supplies the
 * query text, name and identifier, and hands request composition and response parsing to Apollo
 * helpers. Variables holds the inputs, while Data, UpdatePartnerLocation and SiteSetting mirror
 * the nested shape of the reply. Parsing runs from DataMapper to UpdatePartnerLocationMapper to
 * SiteSettingMapper, and the marshaller methods walk the same tree the other way. Each class
 * addresses fields by index into its own static fields array, so array order, read order and write
 * order must agree.
 */
package app.graphql.partner;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Data is both the raw and the wrapped result type, which is why wrapData can hand back its
 * argument unchanged; Variables is the third type parameter.
 */
public final class UpdatePartnerLocationMutation implements Mutation<UpdatePartnerLocationMutation.Data,
        UpdatePartnerLocationMutation.Data, UpdatePartnerLocationMutation.Variables> {
    
    /**
     * Declares lat and lng as non-null Float! and deviceId and bearing as nullable, which is why
     * the constructor takes primitives for the first two and Input wrappers for the others. This
     * minified text is what queryDocument returns.
     */
    public static final String queryText = QueryDocumentMinifier.minify(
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
     * The returned name matches the operation name written in queryText; name() returns this one
     * shared instance.
     */
    public static final OperationName operationName =
            new OperationName() {
                @Override
                public String name() {
                    return "updatePartnerLocation";
                }
                
            };
    
    /**
     * Set once in the constructor and returned as is by variables().
     */
    private final Variables variables;
    
    /**
     * Both Input arguments must be non-null objects even when the value is to be left out;
     * Input.absent() expresses omission, while a null wrapper makes checkNotNull fail before
     * Variables is built.
     */
    public UpdatePartnerLocationMutation(double lat, double lng, Input<String> deviceId,
            Input<Double> bearing) {
        Utils.checkNotNull(deviceId, "deviceId == null");
        Utils.checkNotNull(bearing, "bearing == null");
        variables = new Variables(lat, lng, deviceId, bearing);
    }
    
    /**
     * The builder exposes setters for lat and lng; deviceId and bearing stay absent in what it
     * builds.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public String operationId() {
        // Constant identifier returned on every call; the request composer receives this whole
        // operation, so it can read this value alongside queryDocument() and variables().
        return "5d4f6b621c6ef21815cf63f9e90708943504761338e6c0af8061d595d136df27";
    }
    
    @Override
    public String queryDocument() {
        return queryText;
    }
    
    @Override
    public Data wrapData(Data data) {
        return data;
    }
    
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }
    
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            ScalarTypeAdapters scalarAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarAdapters);
    }
    
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarAdapters) {
        // Fixed choice of no automatic persisting and the query document included, so this
        // overload and the no-argument one always ask for the full queryText to be sent.
        return composeRequestBody(false, true, scalarAdapters);
    }
    
    @Override
    public ByteString composeRequestBody() {
        // No custom scalar appears in queryText (only Float, String, Int and Boolean), so the
        // default adapters cover every value.
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarAdapters)
            throws IOException {
        // Every parse overload funnels here; the parser is given this operation, whose
        // responseFieldMapper() supplies the DataMapper for the data part of the reply.
        return SimpleOperationResponseParser.parse(source, this, scalarAdapters);
    }
    
    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarAdapters)
            throws IOException {
        // The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource
        // by the overload above.
        return parse(new Buffer().write(byteString), scalarAdapters);
    }
    
    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        // Two hops: default adapters are filled in, then the bytes are wrapped in a Buffer.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public OperationName name() {
        return operationName;
    }
    
    @Override
    public Variables variables() {
        return variables;
    }
    
    /**
     * Keeps the inputs twice, as typed fields that the marshaller writes and as an ordered map for
     * valueMap(); both follow the same rule that an Input is included only when it is defined.
     */
    public static final class Variables extends Operation.Variables {
    
        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists lat, lng, then deviceId and
         * bearing when present; transient keeps it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final double lat;
        private final double lng;
        private final Input<String> deviceId;
        private final Input<Double> bearing;
        
        Variables(double lat, double lng, Input<String> deviceId, Input<Double> bearing) {
            this.lat = lat;
            this.lng = lng;
            this.deviceId = deviceId;
            this.bearing = bearing;
            valueMap.put("lat", lat);
            valueMap.put("lng", lng);
            // defined is false for Input.absent(), so an omitted input leaves no key at all, while
            // a defined input holding null still adds its key with a null value. Example: lat 1.5,
            // lng 2.5, deviceId defined as "d1" and bearing absent give {lat=1.5, lng=2.5,
            // deviceId=d1}.
            if (deviceId.defined) {
                valueMap.put("deviceId", deviceId.value);
            }
            if (bearing.defined) {
                valueMap.put("bearing", bearing.value);
            }
        }
        
        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the internal map, so callers cannot add or remove variables
            // through it.
            return Collections.unmodifiableMap(valueMap);
        }
        
        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the same keys in the same order as valueMap; lat and lng are written on every
            // call because they are primitives, the optional two only when defined.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Adding lat
                    writer.writeDouble("lat", lat);
                    // Adding lng
                    writer.writeDouble("lng", lng);
                    if (deviceId.defined) {
                        // When deviceId is defined but holds null, the ternary yields null and
                        // null is handed to the writer, rather than the key being skipped; bearing
                        // below behaves the same way.
                        writer.writeString("deviceId", (deviceId.value != null) ? deviceId.value : null);
                    }
                    if (bearing.defined) {
                        writer.writeDouble("bearing", (bearing.value != null) ? bearing.value : null);
                    }
                }
            };
        }
    }
    
    /**
     * Root of the reply, holding the single updatePartnerLocation object, which may be null
     * because fields[0] marks it optional.
     */
    public static class Data implements Operation.Data {
    
        /**
         * Describes the one root field: response name and field name are both
         * updatePartnerLocation, and each of the four arguments maps to a variable reference (kind
         * Variable, variableName equal to the argument), mirroring the argument list in queryText.
         * The true flag marks it optional; DataMapper and the marshaller both address it as
         * fields[0].
         */
        static final ResponseField[] fields =
                {ResponseField.forObject("updatePartnerLocation", "updatePartnerLocation",
                        new UnmodifiableMapBuilder<String, Object>(4)
                                .put("lat", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
                                        .put("variableName", "lat").build())
                                .put("lng", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
                                        .put("variableName", "lng").build())
                                .put("deviceId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
                                        .put("variableName", "deviceId").build())
                                .put("bearing", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
                                        .put("variableName", "bearing").build()).build(), true,
                        Collections.emptyList())};
        
        final UpdatePartnerLocation updatePartnerLocation;
        
        /**
         * Filled lazily on first use of toString and hashCode; transient keeps them out of Java
         * serialization, and volatile makes a filled value visible to other threads.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public Data(UpdatePartnerLocation updatePartnerLocation) {
            this.updatePartnerLocation = updatePartnerLocation;
        }
        
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The null check avoids calling marshaller() on a missing object and hands the
                    // writer null for the field instead.
                    writer.writeObject(fields[0],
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
                // Null-aware comparison: two Data objects are equal when both hold null or their
                // UpdatePartnerLocation values are equal.
                return ((this.updatePartnerLocation == null) ? (that.updatePartnerLocation == null)
                                                             : this.updatePartnerLocation.equals(
                                                                     that.updatePartnerLocation));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Seeded with 1000003 and XORed with the child's hash (0 for null), so a Data
                // holding null hashes to exactly 1000003. cachedHashCode is stored before
                // hashCodeComputed is set, so a thread that sees the flag true also sees the
                // stored value.
                int h = 1000003;
                h ^= ((updatePartnerLocation == null) ? 0 : updatePartnerLocation.hashCode());
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }
        
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "updatePartnerLocation=" + updatePartnerLocation + "}";
            }
            return cachedToString;
        }
        
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One nested mapper per DataMapper, reused for every map call.
             */
            final UpdatePartnerLocation.UpdatePartnerLocationMapper updatePartnerLocationReader =
                    new UpdatePartnerLocation.UpdatePartnerLocationMapper();
            
            @Override
            public Data map(ResponseReader reader) {
                // readObject hands a nested reader for the updatePartnerLocation object to this
                // callback, which delegates to UpdatePartnerLocationMapper.
                UpdatePartnerLocation updatePartnerLocation =
                        reader.readObject(fields[0], new ResponseReader.ObjectReader<UpdatePartnerLocation>() {
                            @Override
                            public UpdatePartnerLocation read(ResponseReader reader) {
                                return updatePartnerLocationReader.map(reader);
                            }
                        });
                return new Data(updatePartnerLocation);
            }
        }
    }
    
    /**
     * The mutation's reply object: a __typename string plus an Int status, an error message, a
     * Boolean flag and a list of name/value site settings, all of which except __typename may be
     * null.
     */
    public static class UpdatePartnerLocation {
        /**
         * Index order is the contract shared by the marshaller and the mapper: 0 __typename, 1
         * status, 2 errorMessage, 3 isServiceCreated, 4 siteSettings. Only __typename is marked
         * non-optional; reordering means changing both methods.
         */
        static final ResponseField[] fields =
                {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                        ResponseField.forInt("status", "status", null, true,
                                Collections.emptyList()),
                        ResponseField.forString("errorMessage", "errorMessage", null, true,
                                Collections.emptyList()),
                        ResponseField.forBoolean("isServiceCreated", "isServiceCreated", null, true,
                                Collections.emptyList()),
                        ResponseField.forList("siteSettings", "siteSettings", null, true,
                                Collections.emptyList())};
        
        final String typename;
        
        final Integer status;
        
        final String errorMessage;
        
        /**
         * Held under the Java name serviceCreated but read and written under the response key
         * isServiceCreated through fields[3].
         */
        final Boolean serviceCreated;
        
        final List<SiteSetting> siteSettings;
        
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public UpdatePartnerLocation(String typename, Integer status, String errorMessage,
                Boolean serviceCreated, List<SiteSetting> siteSettings) {
            // __typename is the one required field, so construction fails without it, while the
            // other four may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.status = status;
            this.errorMessage = errorMessage;
            this.serviceCreated = serviceCreated;
            this.siteSettings = siteSettings;
        }
        
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], status);
                    writer.writeString(fields[2], errorMessage);
                    writer.writeBoolean(fields[3], serviceCreated);
                    // Each list item is written as an object through that SiteSetting's own
                    // marshaller; the raw List parameter is cast back to List<SiteSetting>, the
                    // type passed in just above.
                    writer.writeList(fields[4], siteSettings, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SiteSetting siteSetting : (List<SiteSetting>) items) {
                                listItemWriter.writeObject(siteSetting.marshaller());
                            }
                        }
                    });
                }
            };
        }
        
        /**
         * status is the only field here with a public getter; the others are package-private and
         * read directly.
         */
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
                // typename is compared directly since the constructor rejects null for it; the
                // other fields use a null-aware check, and siteSettings relies on List.equals,
                // which compares SiteSetting entries pairwise in order.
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
                // Each field is XORed in and the running value multiplied by 1000003 before the
                // next one, so field order matters; null fields contribute 0 and int overflow
                // simply wraps.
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
            // Labels use the response key isServiceCreated rather than the Java field name; the
            // string is built once and reused.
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
                implements ResponseFieldMapper<UpdatePartnerLocation> {
            /**
             * Created once per UpdatePartnerLocationMapper and reused for every siteSettings
             * entry.
             */
            final SiteSetting.SiteSettingMapper siteSettingMapper = new SiteSetting.SiteSettingMapper();
            
            @Override
            public UpdatePartnerLocation map(ResponseReader reader) {
                // Reads follow the fields array order; if __typename comes back null, the
                // constructor below rejects it.
                String typename = reader.readString(fields[0]);
                Integer status = reader.readInt(fields[1]);
                String errorMessage = reader.readString(fields[2]);
                Boolean serviceCreated = reader.readBoolean(fields[3]);
                List<SiteSetting> siteSettings =
                        reader.readList(fields[4], new ResponseReader.ListReader<SiteSetting>() {
                            @Override
                            public SiteSetting read(ResponseReader.ListItemReader reader) {
                                return reader.readObject(new ResponseReader.ObjectReader<SiteSetting>() {
                                    @Override
                                    public SiteSetting read(ResponseReader reader) {
                                        return siteSettingMapper.map(reader);
                                    }
                                });
                            }
                        });
                return new UpdatePartnerLocation(typename, status, errorMessage, serviceCreated,
                        siteSettings);
            }
        }
    }
    
    /**
     * One name/value pair from the siteSettings list; name and value may be null, __typename may
     * not.
     */
    public static class SiteSetting {
        /**
         * Indices 0 __typename, 1 name, 2 value are used by both the marshaller and
         * SiteSettingMapper, so all three must stay aligned.
         */
        static final ResponseField[] fields =
                {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                        ResponseField.forString("name", "name", null, true,
                                Collections.emptyList()),
                        ResponseField.forString("value", "value", null, true,
                                Collections.emptyList())};
        
        final String typename;
        
        final String name;
        
        final String value;
        
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;
        
        public SiteSetting(String typename, String name, String value) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.value = value;
        }
        
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], name);
                    writer.writeString(fields[2], value);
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
                // Same pattern as the parent: direct typename comparison, null-aware checks for
                // name and value.
                return this.typename.equals(that.typename) && ((this.name == null) ? (that.name
                        == null) : this.name.equals(that.name)) && ((this.value == null) ? (that.value
                        == null) : this.value.equals(that.value));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Worked case with name and value both null: h = (1000003 ^ typename.hashCode()) *
                // 1000003, XOR 0, times 1000003 again, XOR 0, with overflow wrapping at each
                // multiplication.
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
        
        public static final class SiteSettingMapper implements ResponseFieldMapper<SiteSetting> {
            @Override
            public SiteSetting map(ResponseReader reader) {
                // Reads are in array order and feed the constructor, which throws if __typename is
                // null.
                String typename = reader.readString(fields[0]);
                String name = reader.readString(fields[1]);
                String value = reader.readString(fields[2]);
                return new SiteSetting(typename, name, value);
            }
        }
    }
    
    /**
     * Collects lat and lng, both 0.0 if their setters are never called; deviceId and bearing stay
     * Input.absent(), so build() yields variables holding only the lat and lng keys.
     */
    public static final class Builder {
        private double lat;
        
        private double lng;
        
        private Input<String> deviceId = Input.absent();
        
        private Input<Double> bearing = Input.absent();
        
        Builder() {
        }
        
        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }
        
        public Builder setLng(double lng) {
            this.lng = lng;
            return this;
        }
        
        /**
         * Goes through the main constructor, whose null checks pass because the absent inputs are
         * non-null objects.
         */
        public UpdatePartnerLocationMutation build() {
            return new UpdatePartnerLocationMutation(lat, lng, deviceId, bearing);
        }
    }
}
