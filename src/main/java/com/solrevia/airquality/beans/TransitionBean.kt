/*
 * Room table row for one stored activity transition; an id of 0 lets Room generate the key when
 * the row is inserted.
 */
package com.solrevia.airquality.beans

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TransitionBean (

    @PrimaryKey(autoGenerate = true)
    var id:Long= 0,
    var time:Long=0,
    var activity :Int=0,//值为0-8的数字，含义参考ActivityTransition
    var transition:Int=0//表示进入该活动还是退出该活动
)
