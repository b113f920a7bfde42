/*
 * Wraps a Cursor so it can be used in for loops, and caches column-name lookups. Construction
 * rewinds the cursor to before the first row. Iterators share that one cursor and advance it, and
 * next returns the cursor itself, so each row must be read before the loop advances.
 */
package app.di.providers

import android.database.Cursor
import android.database.CursorWrapper
import android.util.ArrayMap

class IterableCursor(private val cursor:Cursor):CursorWrapper(cursor), Iterable<Cursor>
{
    private val cachedIndexes = ArrayMap<String, Int>()
    
    init
    {
        cursor.moveToPosition(-1)
    }
    
    override fun close()
    {
        super.close()
        cachedIndexes.clear()
    }
    
    override fun getColumnIndex(columnName:String):Int
    {
        // A miss is stored too, even when the result is -1, so each name reaches the wrapped
        // cursor only once until close.
        var index = cachedIndexes[columnName]
        if (index == null)
        {
            index = super.getColumnIndex(columnName)
            cachedIndexes[columnName] = index
        }
        return index
    }
    
    override fun getColumnIndexOrThrow(columnName:String):Int
    {
        var index = cachedIndexes[columnName]
        if (index == null)
        {
            index = super.getColumnIndexOrThrow(columnName)
            cachedIndexes[columnName] = index
        }
        return index
    }
    
    override fun iterator():Iterator<Cursor> = CursorIterator()
    
    inner class CursorIterator:Iterator<Cursor>
    {
        var hasMore:Boolean = cursor.moveToNext()
        
        override fun hasNext():Boolean
        {
            // Moves only after next has consumed the previous row, so repeated hasNext calls don't
            // skip rows.
            hasMore = hasMore || (!cursor.isClosed && cursor.moveToNext())
            return hasMore
        }
        
        override fun next():Cursor
        {
            hasMore = false
            return cursor
        }
    }
}
