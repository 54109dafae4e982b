/*
 * Describes one GraphQL query that fetches reading-history records filtered by a last-read
 * timestamp with an optional limit, and turns the reply into typed objects. Callers build the
 * query through Builder or the constructor, and its QueryVariables supply the two arguments both
 * as a map and through a marshaller. On a reply, ListData.ListDataMapper reads the single list
 * field and passes each element to ReadingHistoryItemMapper.fromReader, while ListData's
 * marshaller writes the same structure back out. The FIELDS arrays in ListData and
 * ReadingHistoryItem are shared by the reading and writing paths, which address fields by array
 * index, so index order must stay consistent across both.
 */
package zalsavel;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class ListOtherSourceUserReadingHistoryQuery
	implements Query
{
	/**
	 * Returned by name() on every call; the string matches the operation name written inside
	 * queryDocument().
	 */
	private static final OperationName OPERATION_NAME =
		new OperationName()
		{
			@Override
			public final String name()
			{
				return
					"ListOtherSourceUserReadingHistoryByLastRead";
			}
		};

	/**
	 * Holds the two query arguments and exposes them two ways: as an insertion-ordered map
	 * (lastRead first, then limit) and as a marshaller that writes them by name. Both views read
	 * the same final values set in the constructor, so they always agree.
	 */
	public static final class QueryVariables
		extends
			Operation.Variables
	{
		/**
		 * Transient, so it is skipped by Java serialization; entries are added only in the
		 * constructor, and null values are stored as given because LinkedHashMap accepts them.
		 */
		private final transient Map<String, Object> valueMap =
			new LinkedHashMap<>();

		private final String lastRead;

		private final Integer limit;

		/**
		 * Package-private, so code outside this package obtains variables only by constructing the
		 * query or going through Builder.
		 */
		QueryVariables(String lastRead, Integer limit)
		{
			this.lastRead = lastRead;
			this.limit = limit;
			this.valueMap.put("lastRead", lastRead);
			this.valueMap.put("limit", limit);
		}

		@Override
		public final Map<String, Object> valueMap()
		{
			// Returns a read-only view, so callers cannot add or replace variables through it.
			return Collections.unmodifiableMap(this.valueMap);
		}

		@Override
		public final InputFieldMarshaller marshaller()
		{
			return
				new InputFieldMarshaller()
				{
					@Override
					public final void marshal(
							InputFieldWriter writer
						)
						throws IOException
					{
						// Writes the values captured from the enclosing QueryVariables under the
						// same names used as keys in valueMap and as variable names in
						// queryDocument().
						writer.writeString("lastRead", lastRead);
						writer.writeInt("limit", limit);
					}
				};
		}
	}

	private final QueryVariables variables;

	/**
	 * Neither argument is checked here; the query string declares both variables without a
	 * non-null marker, so either may be null.
	 */
	public ListOtherSourceUserReadingHistoryQuery(String lastRead, Integer limit)
	{
		this.variables = new QueryVariables(lastRead, limit);
	}

	@Override
	public final String operationId()
	{
		// Fixed identifier string for this operation, returned unchanged on every call.
		return "fb40fb94c69818ab55a6847e118703c31be6bc4a980a9fb92c7c8807c97b1a12";
	}

	@Override
	public final String queryDocument()
	{
		// The selection set lists fourteen item fields in the same order as
		// ReadingHistoryItem.FIELDS, indices 0 through 13; adding or reordering a field here means
		// changing FIELDS, the marshaller and fromReader together.
		return "query ListOtherSourceUserReadingHistoryByLastRead($lastRead: AWSDateTime, $limit: Int) {\n  listOtherSourceUserReadingHistoryByLastRead(lastRead: $lastRead, limit: $limit) {\n    __typename\n    createdAt\n    id\n    lastPageProgress\n    lastProgress\n    lastRead\n    lastReadChapterOID\n    lastReadPage\n    msid\n    oid\n    readChapters\n    showInRecent\n    updatedAt\n    userID\n  }\n}";
	}

	@Override
	public final Object wrapData(Operation.Data data)
	{
		// Casts without a check, so passing any Data that is not a ListData throws
		// ClassCastException.
		return (ListData) data;
	}

	@Override
	public final ResponseFieldMapper<ListData>
		responseFieldMapper()
	{
		// Creates a fresh mapper on each call; the mapper locates the list through
		// ListData.FIELDS[0].
		return new ListData.ListDataMapper();
	}

	@Override
	public final Operation.Variables variables()
	{
		// Returns the same instance each time; its values were fixed when the query was
		// constructed.
		return this.variables;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public final OperationName name()
	{
		return OPERATION_NAME;
	}

	/**
	 * Mutable builder whose two fields start as null; each setter returns this builder for
	 * chaining, and build() passes whatever is set, including nulls for unset fields, to the query
	 * constructor.
	 */
	public static final class Builder
	{
		public String lastRead;

		public Integer limit;

		Builder()
		{
		}

		public Builder lastRead(String lastRead)
		{
			this.lastRead = lastRead;
			return this;
		}

		public Builder limit(Integer limit)
		{
			this.limit = limit;
			return this;
		}

		public ListOtherSourceUserReadingHistoryQuery build()
		{
			return new ListOtherSourceUserReadingHistoryQuery(lastRead, limit);
		}
	}

	/**
	 * Top-level response holding one list of items, which may be null because its ResponseField is
	 * marked optional. toString and hashCode are computed on first use and cached in volatile
	 * fields.
	 */
	public static final class ListData
		implements
			Operation.Data
	{
		static final ResponseField[] FIELDS;

		public final List<ReadingHistoryItem>
			listOtherSourceUserReadingHistoryByLastRead;

		/**
		 * Null until toString() first runs, after which it holds the built string.
		 */
		private volatile String toStringValue;

		private volatile int hashCodeValue;

		/**
		 * Kept separate from hashCodeValue because a computed hash of zero is valid and so cannot
		 * serve as the not-yet-computed marker.
		 */
		private volatile boolean hashCodeComputed;

		public ListData(
			List<ReadingHistoryItem> listOtherSourceUserReadingHistoryByLastRead
		)
		{
			this.listOtherSourceUserReadingHistoryByLastRead =
				listOtherSourceUserReadingHistoryByLastRead;
		}

		@Override
		public final ResponseFieldMarshaller marshaller()
		{
			return
				new ResponseFieldMarshaller()
				{
					@Override
					public final void marshal(ResponseWriter writer)
					{
						// Writes the list under FIELDS[0]; each element is cast to
						// ReadingHistoryItem and written as a nested object, field by field, in
						// FIELDS index order.
						writer.writeList
							(
								ListData.FIELDS[0],
								
								listOtherSourceUserReadingHistoryByLastRead,
								
								new ResponseWriter.ListWriter()
								{
									@Override
									public final void write(
											Object value,
											ResponseWriter.ListItemWriter listItemWriter
										)
									{
										final ReadingHistoryItem
											t =
												(ReadingHistoryItem) value;
										
										// Each element gets its own marshaller that captures the
										// cast item t, so the nested writer reads that item's
										// fields.
										listItemWriter.writeObject
											(
												new ResponseFieldMarshaller()
												{
													@Override
													public final void
														marshal(
															ResponseWriter responseWriter
														)
													{
														responseWriter.writeString
															(
																ReadingHistoryItem.FIELDS[0],
																
																t.typename
															);
														// The cast holds only because FIELDS[1] was built
														// with forCustomType; the same applies at indices 2,
														// 5, 10 and 12, and a field rebuilt as another kind
														// there would throw ClassCastException here and in
														// fromReader.
														responseWriter.writeCustom
															(
																(ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[1],
																t.createdAt
															);
														responseWriter.writeCustom
															(
																(ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[2],
																t.id
															);
														responseWriter.writeDouble
															(
																ReadingHistoryItem.FIELDS[3],
																t.lastPageProgress
															);
														responseWriter.writeDouble
															(
																ReadingHistoryItem.FIELDS[4],
																t.lastProgress
															);
														responseWriter.writeCustom
															(
																(ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[5],
																t.lastRead
															);
														responseWriter.writeString
															(
																ReadingHistoryItem.FIELDS[6],
																
																t.lastReadChapterOID
															);
														responseWriter.writeInt
															(
																ReadingHistoryItem.FIELDS[7],
																t.lastReadPage
															);
														responseWriter.writeInt
															(
																ReadingHistoryItem.FIELDS[8],
																t.msid
															);
														responseWriter.writeString
															(
																ReadingHistoryItem.FIELDS[9],
																t.oid
															);
														responseWriter.writeCustom
															(
																(ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[10],
																t.readChapters
															);
														responseWriter.writeInt
															(
																ReadingHistoryItem.FIELDS[11],
																t.showInRecent
															);
														responseWriter.writeCustom
															(
																(ResponseField.CustomTypeField) ReadingHistoryItem.FIELDS[12],
																t.updatedAt
															);
														responseWriter.writeString
															(
																ReadingHistoryItem.FIELDS[13],
																
																t.userID
															);
													}
												}
											);
									}
								}
							);
					}
				};
		}

		@Override
		public final String toString()
		{
			// Built on the first call and reused on every later call.
			if (this.toStringValue == null)
			{
				this.toStringValue =
					"Data{"
					+ "listOtherSourceUserReadingHistoryByLastRead="
					+ this.listOtherSourceUserReadingHistoryByLastRead
					+ "}";
			}

			return this.toStringValue;
		}

		@Override
		public final boolean equals(Object object)
		{
			if (object == this)
			{
				return true;
			}

			if (!(object instanceof ListData))
			{
				return false;
			}

			final ListData
				that =
					(ListData) object;

			// Null-aware comparison of the single list, so two ListData objects that both hold a
			// null list are equal.
			return
				this.listOtherSourceUserReadingHistoryByLastRead == null
					? that.listOtherSourceUserReadingHistoryByLastRead
						== null
					: this.listOtherSourceUserReadingHistoryByLastRead
						.equals(that
							.listOtherSourceUserReadingHistoryByLastRead);
		}

		@Override
		public final int hashCode()
		{
			if (!this.hashCodeComputed)
			{
				// Starts at 1 and multiplies by 1000003 before mixing in the list hash; for a null
				// list this gives 1 * 1000003 ^ 0 = 1000003.
				int hashCode = 1;
				hashCode *= 1000003;
				
				hashCode ^=
					this.listOtherSourceUserReadingHistoryByLastRead == null
						? 0
						: this.listOtherSourceUserReadingHistoryByLastRead
							.hashCode();
				
				this.hashCodeValue = hashCode;
				// Set after hashCodeValue so that a reader seeing the flag true also finds the
				// stored value.
				this.hashCodeComputed = true;
			}
			
			return this.hashCodeValue;
		}

		/**
		 * Builds the argument map for the list field: each argument name maps to a small map with
		 * kind Variable and the variableName to substitute, so limit and lastRead are taken from
		 * the operation variables instead of being sent as literal values.
		 */
		static
		{
			UnmodifiableMapBuilder
				limitBuilder =
					new UnmodifiableMapBuilder
						(2);
			limitBuilder.put("kind", "Variable");
			limitBuilder.put("variableName", "limit");
			final Map<String, Object>
				limitMap =
					limitBuilder.build();
			
			UnmodifiableMapBuilder
				lastReadBuilder =
					new UnmodifiableMapBuilder
						(2);
			lastReadBuilder.put("kind", "Variable");
			lastReadBuilder.put("variableName", "lastRead");
			final Map<String, Object>
				lastReadMap =
					lastReadBuilder.build();
			
			UnmodifiableMapBuilder
				argumentsBuilder =
					new UnmodifiableMapBuilder
						(2);
			argumentsBuilder.put("limit", limitMap);
			argumentsBuilder.put("lastRead", lastReadMap);
			
			// Only entry of FIELDS; the fourth argument, true, marks the list as optional, so a
			// null list in the response is accepted.
			FIELDS =
				new ResponseField[]
				{
					ResponseField.forList
						(
							"listOtherSourceUserReadingHistoryByLastRead",
							"listOtherSourceUserReadingHistoryByLastRead",
							argumentsBuilder.build(),
							true,
							java.util.Collections.emptyList()
						)
				};
		}

		public static final class ListDataMapper
			implements
				ResponseFieldMapper
		{
			final ReadingHistoryItem.ReadingHistoryItemMapper
				readingHistoryItemFieldMapper =
					new ReadingHistoryItem.ReadingHistoryItemMapper();

			@Override
			public final Object map(ResponseReader responseReader)
			{
				// Reads the list at FIELDS[0] and builds every element through
				// ReadingHistoryItemMapper.fromReader, so a missing required item field fails with
				// the NullPointerException thrown by the item constructor.
				List<ReadingHistoryItem>
					listOtherSourceUserReadingHistoryByLastRead =
						responseReader.readList
							(
								ListData.FIELDS[0],
								
								new ResponseReader.ListReader()
								{
									@Override
									public final Object read(
											ResponseReader.ListItemReader listItemReader
										)
									{
										return
											listItemReader.readObject
												(
													new ResponseReader.ObjectReader()
													{
														@Override
														public final Object read(
																ResponseReader reader
															)
														{
															return
																ReadingHistoryItem.ReadingHistoryItemMapper
																	.fromReader
																		(reader);
														}
													}
												);
									}

								}
							);

				return
					new ListData
						(listOtherSourceUserReadingHistoryByLastRead);
			}
		}
	}

	/**
	 * One history record. Four fields are required, typename, id, oid and userID, matching the
	 * FIELDS entries whose optional flag is false; all others may be null. Values of custom-typed
	 * fields such as the dates, id and readChapters are held as plain strings.
	 */
	public static final class ReadingHistoryItem
	{
		static final ResponseField[] FIELDS;

		final String typename;

		final String createdAt;

		final String id;

		final Double lastPageProgress;

		final Double lastProgress;

		public final String lastRead;

		public final String lastReadChapterOID;

		public final Integer lastReadPage;

		public final Integer msid;

		public final String oid;

		public final String readChapters;

		public final Integer showInRecent;

		public final String updatedAt;

		final String userID;

		/**
		 * Cached the same way as in ListData: the string is set on first toString, and the hash is
		 * guarded by hashCodeComputed because zero is a valid hash.
		 */
		private volatile String toStringValue;

		private volatile int hashCodeValue;

		private volatile boolean hashCodeComputed;

		public ReadingHistoryItem(
			final String typename,
			final String createdAt,
			final String id,
			final Double lastPageProgress,
			final Double lastProgress,
			final String lastRead,
			final String lastReadChapterOID,
			final Integer lastReadPage,
			final Integer msid,
			final String oid,
			final String readChapters,
			final Integer showInRecent,
			final String updatedAt,
			final String userID
		)
		{
			// Required fields are checked in parameter order, so when several are null the message
			// names the first one found: __typename, then id, oid, userID.
			if (typename == null)
			{
				throw new NullPointerException("__typename == null");
			}
			
			this.typename = typename;
			
			this.createdAt = createdAt;
			
			if (id == null)
			{
				throw new NullPointerException("id == null");
			}
			
			this.id = id;
			
			this.lastPageProgress = lastPageProgress;
			this.lastProgress = lastProgress;
			this.lastRead = lastRead;
			this.lastReadChapterOID = lastReadChapterOID;
			this.lastReadPage = lastReadPage;
			this.msid = msid;
			
			if (oid == null)
			{
				throw new NullPointerException("oid == null");
			}
			
			this.oid = oid;
			
			this.readChapters = readChapters;
			this.showInRecent = showInRecent;
			this.updatedAt = updatedAt;
			
			if (userID == null)
			{
				throw new NullPointerException("userID == null");
			}
			
			this.userID = userID;
		}

		@Override
		public final String toString()
		{
			if (this.toStringValue == null)
			{
				// The prefix uses the query field name rather than the class name.
				this.toStringValue =
					"ListOtherSourceUserReadingHistoryByLastRead{"
					+ "__typename="
					+ this.typename
					+ ", "
					+ "createdAt="
					+ this.createdAt
					+ ", "
					+ "id="
					+ this.id
					+ ", "
					+ "lastPageProgress="
					+ this.lastPageProgress
					+ ", "
					+ "lastProgress="
					+ this.lastProgress
					+ ", "
					+ "lastRead="
					+ this.lastRead
					+ ", "
					+ "lastReadChapterOID="
					+ this.lastReadChapterOID
					+ ", "
					+ "lastReadPage="
					+ this.lastReadPage
					+ ", "
					+ "msid="
					+ this.msid
					+ ", "
					+ "oid="
					+ this.oid
					+ ", "
					+ "readChapters="
					+ this.readChapters
					+ ", "
					+ "showInRecent="
					+ this.showInRecent
					+ ", "
					+ "updatedAt="
					+ this.updatedAt
					+ ", "
					+ "userID="
					+ this.userID
					+ "}";
			}

			return this.toStringValue;
		}

		@Override
		public final boolean equals(Object object)
		{
			if (object == this)
			{
				return true;
			}

			if (!(object instanceof ReadingHistoryItem))
			{
				return false;
			}

			final ReadingHistoryItem
				that =
					(ReadingHistoryItem) object;

			// Required fields are compared with equals directly because the constructor guarantees
			// they are non-null; every other field is compared null-safely, so two nulls count as
			// equal.
			return
				this.typename.equals(that.typename)
					&& (this.createdAt == null
						? that.createdAt == null
						: this.createdAt.equals(that.createdAt))
					&& this.id.equals(that.id)
					&& (this.lastPageProgress == null
						? that.lastPageProgress == null
						: this
							.lastPageProgress
								.equals
									(that.lastPageProgress))
					&& (this.lastProgress == null
						? that.lastProgress == null
						: this
							.lastProgress.equals(that.lastProgress))
					&& (this.lastRead == null
						? that.lastRead == null
						: this.lastRead.equals(that.lastRead))
					&& (this.lastReadChapterOID == null
						? that.lastReadChapterOID == null
						: this
							.lastReadChapterOID
								.equals(that.lastReadChapterOID))
					&& (this.lastReadPage == null
						? that.lastReadPage == null
						: this
							.lastReadPage.equals(that.lastReadPage))
					&& (this.msid == null
						? that.msid == null
						: this.msid.equals(that.msid))
					&& this.oid.equals(that.oid)
					&& (this.readChapters == null
						? that.readChapters == null
						: this
							.readChapters.equals(that.readChapters))
					&& (this.showInRecent == null
						? that.showInRecent == null
						: this
							.showInRecent.equals(that.showInRecent))
					&& (this.updatedAt == null
						? that.updatedAt == null
						: this.updatedAt.equals(that.updatedAt))
					&& this.userID.equals(that.userID);
		}

		@Override
		public final int hashCode()
		{
			if (!this.hashCodeComputed)
			{
				// Each step multiplies by 1000003 and XORs in one field's hash, in the same field
				// order as equals, with a null field contributing 0; int overflow wraps silently.
				// After the first field the value is 1000003 ^ typename.hashCode(), and that
				// result is then multiplied again before createdAt is mixed in.
				int hashCode = 1;
				hashCode *= 1000003;
				
				hashCode ^=
					this.typename.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.createdAt == null
						? 0
						: this.createdAt.hashCode();
				
				hashCode *= 1000003;
				hashCode ^= this.id.hashCode();
				hashCode *= 1000003;
				
				hashCode ^=
					this.lastPageProgress == null
						? 0
						: this.lastPageProgress.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.lastProgress == null
						? 0
						: this.lastProgress.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.lastRead == null
						? 0
						: this.lastRead.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.lastReadChapterOID == null
						? 0
						: this.lastReadChapterOID.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.lastReadPage == null
						? 0
						: this.lastReadPage.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.msid == null
						? 0
						: this.msid.hashCode();
				
				hashCode *= 1000003;
				hashCode ^= this.oid.hashCode();
				hashCode *= 1000003;
				
				hashCode ^=
					this.readChapters == null
						? 0
						: this.readChapters.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.showInRecent == null
						? 0
						: this.showInRecent.hashCode();
				
				hashCode *= 1000003;
				
				hashCode ^=
					this.updatedAt == null
						? 0
						: this.updatedAt.hashCode();
				
				hashCode *= 1000003;
				hashCode ^= this.userID.hashCode();
				this.hashCodeValue = hashCode;
				this.hashCodeComputed = true;
			}

			return this.hashCodeValue;
		}

		static
		{
			// Index order here is the contract used by the marshaller and fromReader. The fourth
			// argument is the optional flag, false only for __typename, id, oid and userID,
			// matching the constructor's null checks. createdAt, lastRead and updatedAt use the
			// date-time custom type, id the ID type, and readChapters the JSON type.
			FIELDS =
				new ResponseField[]
				{
					ResponseField.forString
						(
							"__typename",
							"__typename",
							
							null,
							
							false,
							java.util.Collections.emptyList()
						
						),
					ResponseField.forCustomType
						(
							"createdAt",
							"createdAt",
							null,
							true,
							CustomType.AWSDATETIME,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forCustomType
						(
							"id",
							"id",
							null,
							false,
							CustomType.ID,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forDouble
						(
							"lastPageProgress",
							"lastPageProgress",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forDouble
						(
							"lastProgress",
							"lastProgress",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forCustomType
						(
							"lastRead",
							"lastRead",
							null,
							true,
							CustomType.AWSDATETIME,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forString
						(
							"lastReadChapterOID",
							"lastReadChapterOID",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forInt
						(
							"lastReadPage",
							"lastReadPage",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forInt
						(
							"msid",
							"msid",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forString
						(
							"oid",
							"oid",
							
							null,
							false,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forCustomType
						(
							"readChapters",
							"readChapters",
							null,
							true,
							CustomType.AWSJSON,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forInt
						(
							"showInRecent",
							"showInRecent",
							
							null,
							true,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forCustomType
						(
							"updatedAt",
							"updatedAt",
							null,
							true,
							CustomType.AWSDATETIME,
							
							java.util.Collections.emptyList()
						
						),
					ResponseField.forString
						(
							"userID",
							"userID",
							
							null,
							false,
							
							java.util.Collections.emptyList()
						
						)
				};
		}

		public static final class ReadingHistoryItemMapper
			implements
				ResponseFieldMapper
		{
			@Override
			public final Object map(ResponseReader responseReader)
			{
				// Gives the same result as fromReader; this instance form lets the mapper be used
				// where a ResponseFieldMapper object is expected.
				return fromReader(responseReader);
			}

			// Reads one item; also called directly by the list reader of ListData.
			public static ReadingHistoryItem
				fromReader(ResponseReader responseReader)
			{
				// The first three values are read into locals and the rest inline as constructor
				// arguments; Java evaluates arguments left to right, so all fourteen reads still
				// happen in FIELDS index order 0 to 13.
				final String
					typename =
						responseReader.readString
							(
								ReadingHistoryItem.FIELDS[0]
							);
				
				final String
					createdAt =
						responseReader.readCustomType
							((ResponseField.CustomTypeField)
								ReadingHistoryItem.FIELDS[1]);
				
				final String
					id =
						responseReader.readCustomType
							((ResponseField.CustomTypeField)
								ReadingHistoryItem.FIELDS[2]);
				
				// The constructor throws NullPointerException if __typename, id, oid or userID
				// came back null, so a malformed item aborts mapping of the whole list.
				return
					new ReadingHistoryItem
						(
							typename,
							createdAt,
							id,
							
							responseReader.readDouble
								(ReadingHistoryItem.FIELDS[3]),
							
							responseReader.readDouble
								(ReadingHistoryItem.FIELDS[4]),
							
							responseReader.readCustomType
								((ResponseField.CustomTypeField)
									ReadingHistoryItem.FIELDS[5]),
							
							responseReader.readString
								(ReadingHistoryItem.FIELDS[6]),
							
							responseReader.readInt
								(ReadingHistoryItem.FIELDS[7]),
							
							responseReader.readInt
								(ReadingHistoryItem.FIELDS[8]),
							
							responseReader.readString
								(ReadingHistoryItem.FIELDS[9]),
							
							responseReader.readCustomType
								((ResponseField.CustomTypeField)
									ReadingHistoryItem.FIELDS[10]),
							
							responseReader.readInt
								(ReadingHistoryItem.FIELDS[11]),
							
							responseReader.readCustomType
								((ResponseField.CustomTypeField)
									ReadingHistoryItem.FIELDS[12]),
							
							responseReader.readString
								(ReadingHistoryItem.FIELDS[13])
						);
			}
		}
	}
}
