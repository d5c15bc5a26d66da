/*
 * Lazily opens one Room database file, mlocation.db, and hands out a single cached data source per
 * DAO. Each getter locks the object, builds its source through getDatabase on first call and
 * returns the same instance later, so all three sources share whichever database the first getter
 * created.
 */
package fan.zhq.location.data.source

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import fan.zhq.location.data.source.local.AppDatabase
import fan.zhq.location.data.source.local.LatlngPointDataSource
import fan.zhq.location.data.source.local.MsgDataSource
import fan.zhq.location.data.source.local.NotUploadedPointDataSource

object DataSourceManager {

    private var database:AppDatabase? = null
    private var latlngPointDataSource:LatlngPointDataSource? = null
    private var notUploadedPointDataSource:NotUploadedPointDataSource? = null
    private var msgDataSource:MsgDataSource? = null

    private fun createDatabase(context: Context): AppDatabase {
        // Built on the application context so the database does not keep the passed Activity or
        // Service alive.
        val result = Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java, "mlocation.db")
            .addMigrations(MIGRATION_1_2)
            .build()
        // Cached so later getDatabase calls reuse this instance rather than building another.
        database = result
        return result
    }

    /**
     * Has no lock of its own; it is only reached from the synchronized getters, which keeps
     * creation single.
     */
    private fun getDatabase(context: Context): AppDatabase {
        return database ?: createDatabase(context)
    }

    fun getLatlngPointDataSource(context: Context): LatlngPointDataSource {
        // Null check, creation and return sit under one lock, so concurrent first calls get one
        // instance.
        synchronized(this){
            if(latlngPointDataSource == null){
                latlngPointDataSource = LatlngPointDataSource(getDatabase(context).latlngPointDao());
            }
            return latlngPointDataSource!!
        }
    }

    fun getMsgDataSource(context: Context): MsgDataSource {
        synchronized(this){
            if(msgDataSource == null){
                msgDataSource = MsgDataSource(getDatabase(context).msgDao());
            }
            return msgDataSource!!
        }
    }

    fun getNotUploadedPointDataSource(context: Context):NotUploadedPointDataSource{
        synchronized(this){
            if(notUploadedPointDataSource == null){
                notUploadedPointDataSource = NotUploadedPointDataSource(getDatabase(context).notUploadedPointDao());
            }
            return notUploadedPointDataSource!!
        }
    }

    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }

    }

    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

        }
    }
}
